/*
 * Shows the user's campaign history as a list that can be narrowed by three filter tabs and a
 * search box. onCreate builds the adapter over campaignList, sets up the toolbar, listeners and
 * list, then starts a coroutine that asks the presenter to refresh. The presenter reports back
 * through the CampaignHistoryView methods. showCampaignHistory replaces campaignList and reapplies
 * the last chosen filter, while errors either show an alert or send the user to login. Each filter
 * tap builds a fresh adapter over a subset of campaignList and reattaches it to the RecyclerView.
 */
package com.norlanex.core.payment_history.campaign_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.model.payment.CampaignHistoryMdl
import com.norlanex.utils.CutDividerDecoration
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_campaign_history.*
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CampaignHistoryActivity : BaseActivity(), CampaignHistoryView {
    /**
     * Full unfiltered list from the last presenter result; filterCampaigns only reads it, and only
     * showCampaignHistory writes it.
     */
    private val campaignList: MutableList<CampaignHistoryMdl> = mutableListOf()
    /**
     * Replaced on every filter tap, so it may wrap a filtered subset rather than campaignList;
     * setupRecyclerView must run after each replacement for it to be shown.
     */
    internal lateinit var mAdapter: CampaignHistoryAdapter
    private lateinit var mContext: Context
    /**
     * Last keyword given to filterCampaigns; it stays null until the first tab tap, which tells
     * showCampaignHistory whether to refilter new data.
     */
    private var currentFilter: String? = null

    private val presenter by inject<CampaignHistoryPresenter> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_history)
        mAdapter = CampaignHistoryAdapter(campaignList)
        // Must be set before setupToolbar and setupRecyclerView, since both read it.
        mContext = this

        setupToolbar()
        setupListeners()
        setupRecyclerView()
        lifecycleScope.launch {
            // Hands this coroutine's continuation straight to presenter.refreshInBackground, which
            // may return at once or suspend until it resumes the continuation.
            suspendCoroutineUninterceptedOrReturn<Unit> { presenter.refreshInBackground(it) }
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CampaignHistoryActivity::class.java))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // Non-null here because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        supportActionBar!!.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_arrow_left
            )
        )
    }

    /**
     * Builds a new list from campaignList for the keyword and swaps in a fresh adapter. "active"
     * keeps items whose status equals "approved" ignoring case, "completed" keeps "completed", and
     * "all" keeps everything; any other keyword leaves the list empty. For example, statuses
     * approved, Completed and APPROVED give two items for "active" and one for "completed".
     */
    private fun filterCampaigns(keyword: String) {
        val newCampaignData: MutableList<CampaignHistoryMdl> = mutableListOf()
        // Saved before filtering so that a later showCampaignHistory reruns the same filter on new
        // data.
        currentFilter = keyword
        when (keyword) {
            "all" -> {
                newCampaignData.clear()
                newCampaignData.addAll(campaignList)
            }

            "completed" -> {
                newCampaignData.clear()
                campaignList.forEach {
                    if (it.status.equals("completed", true)) {
                        newCampaignData.add(it)
                    }
                }
            }

            "active" -> {
                newCampaignData.clear()
                campaignList.forEach {
                    if (it.status.equals("approved", true)) {
                        newCampaignData.add(it)
                    }
                }
            }
        }

        mAdapter = CampaignHistoryAdapter(newCampaignData)
        mAdapter.notifyDataSetChanged()
        // Attaches the new adapter; without this the RecyclerView keeps showing the old one.
        setupRecyclerView()
    }

    private fun updateActiveFilterStyle(isSelected: Boolean) {
        if (isSelected) {
            tv_filter_active_campaign_history.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorPrimary
                )
            )
            tv_filter_active_campaign_history.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_filter_selected)
        } else {
            tv_filter_active_campaign_history.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorBlack_30
                )
            )
            tv_filter_active_campaign_history.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_filter_no_selected)
        }
    }

    private fun updateAllFilterStyle(isSelected: Boolean) {
        if (isSelected) {
            tv_filter_all_campaign_history.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorPrimary
                )
            )
            tv_filter_all_campaign_history.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_filter_selected)
        } else {
            tv_filter_all_campaign_history.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorBlack_30
                )
            )
            tv_filter_all_campaign_history.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_filter_no_selected)
        }
    }

    private fun updateCompletedFilterStyle(isSelected: Boolean) {
        if (isSelected) {
            tv_filter_completed_campaign_history.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorPrimary
                )
            )
            tv_filter_completed_campaign_history.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_filter_selected)
        } else {
            tv_filter_completed_campaign_history.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorBlack_30
                )
            )
            tv_filter_completed_campaign_history.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_filter_no_selected)
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(mContext)
        rv_list_campaign_history.setHasFixedSize(true)
        rv_list_campaign_history.layoutManager = linearLayoutManager
        rv_list_campaign_history.adapter = mAdapter
        // Prevents another divider from stacking up each time filterCampaigns calls this again.
        if (rv_list_campaign_history.itemDecorationCount == 0) {
            rv_list_campaign_history.addItemDecoration(CutDividerDecoration(mContext))
        }
    }

    private fun setupListeners() {
        et_search_campaign_history.addTextChangedListener(SearchTextWatcher(this))

        // Each tab highlights itself, dims the other two, filters, then empties the search box, so
        // after any tap exactly one tab shows as selected.
        tv_filter_all_campaign_history.setOnClickListener {
            updateAllFilterStyle(true)
            updateActiveFilterStyle(false)
            updateCompletedFilterStyle(false)
            filterCampaigns("all")
            et_search_campaign_history.setText("")
        }

        tv_filter_active_campaign_history.setOnClickListener {
            updateActiveFilterStyle(true)
            updateAllFilterStyle(false)
            updateCompletedFilterStyle(false)
            filterCampaigns("active")
            et_search_campaign_history.setText("")
        }

        tv_filter_completed_campaign_history.setOnClickListener {
            updateCompletedFilterStyle(true)
            updateAllFilterStyle(false)
            updateActiveFilterStyle(false)
            filterCampaigns("completed")
            et_search_campaign_history.setText("")
        }
    }

    // ============================= pattern MVP=================================

    override fun navigateToLogin() {
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // finishAffinity closes this task's activities so Back cannot return here, and the login
        // screen then opens with the "logout" extra.
        finishAffinity()
        startActivity(intent)
    }

    override fun showCampaignHistory(data: List<CampaignHistoryMdl>) {
        campaignList.clear()
        campaignList.addAll(data)
        // Before any tab tap, the adapter from onCreate is simply notified; after one, the saved
        // keyword is rerun so the shown subset follows the new data.
        currentFilter?.let { filterCampaigns(it) } ?: mAdapter.notifyDataSetChanged()
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun showError(message: String) {
        timber.log.Timber.d("error: $message")
        var errorMessage = message
        // A message containing the connection string is replaced by the no-internet text in black;
        // any other message is shown unchanged in the accent color.
        val color = if (errorMessage.contains(getString(R.string.connection))) {
            errorMessage = getString(R.string.message_no_internet)
            R.color.colorBlack
        } else {
            R.color.colorAccent
        }
        UiUtils.showAlertWithMessage(this, R.string.message_warning, errorMessage, color)
    }
}
