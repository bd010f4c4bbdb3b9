/*
 * Shows the mart history screen: a summary header for the user's martbox and a paged list of
 * history items below it. onViewCreated sets up the list and asks the presenter for the summary
 * when stored stickmart auth exists. showSummary fills the header and then calls refreshHistory,
 * so the list always loads after a successful summary. showList replaces the items on page 1 and
 * appends them on later pages, and it records max_page. The scroll listener uses that value to
 * request further pages. page, maxPage and historyItems are shared between these callbacks and the
 * adapter.
 */
package com.norlanex.core.mart_history.list

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.base.BaseFragment
import com.norlanex.core.login.SocialLoginActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.mart_scanqrcode.MartScanQrcodeActivityActivity
import com.norlanex.core.mart_summary.MartSummaryActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.format.ViewUtils
import com.norlanex.format.formatCurrency
import com.norlanex.model.BaseMartMdl
import com.norlanex.model.HistoryListItemMdl
import com.norlanex.model.HistorySummaryMdl
import com.norlanex.model.MartAuthMdl
import com.norlanex.utils.CutDividerDecoration
import com.norlanex.utils.EndlessScrollListener
import com.norlanex.utils.UiUtils
import kotlinx.android.synthetic.main.mart_history_fragment.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HistoryFragment : BaseFragment(), HistoryListView {

    companion object {
        fun newInstance(): HistoryFragment {
            val result = HistoryFragment()
            result.arguments = Bundle()
            return result
        }
    }

    /**
     * Created lazily by Koin with this fragment as its parameter, so the presenter can call back
     * into the HistoryListView methods.
     */
    private val presenter: HistoryListPresenter by inject { parametersOf(this) }

    /**
     * The adapter holds this same list instance. Every change here must be followed by
     * notifyDataSetChanged.
     */
    private val historyItems = mutableListOf<HistoryListItemMdl>()
    private var historyAdapter: HistoryListAdapter? = null

    /**
     * page is 1-based. maxPage stays 0 until the first list response, so onLoadMore cannot request
     * more before then.
     */
    private var page: Int = 1
    private var maxPage: Int = 0
    private lateinit var scrollListener: EndlessScrollListener

    private var martAuth: MartAuthMdl? = null
    /**
     * Taken from the summary's displayId and passed to the QR scan screen.
     */
    private var martboxId: Int = 0

    private fun hasStickmart() = AppPrefs.getAuth()?.stickmart != null

    @SuppressLint("RestrictedApi")
    private fun setupRecyclerView() {
        historyAdapter = HistoryListAdapter(historyItems, hostActivity)
        val layoutManager = LinearLayoutManager(hostActivity)

        history_recycler?.layoutManager = layoutManager
        history_recycler?.adapter = historyAdapter
        history_recycler?.addItemDecoration(CutDividerDecoration(context))
        history_recycler?.setHasFixedSize(true)
        history_recycler?.isNestedScrollingEnabled = true

        // onLoadMore ignores the listener's current_page and advances the fragment's own page
        // counter. For example, with max_page 3 it loads pages 2 and 3, then stops.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int, totalItemCount: Int, view: RecyclerView) {
                // Stops paging once the current page reaches the last max_page the server reported.
                if (page < maxPage) {
                    page += 1
                    loadHistory()
                }
            }
        }
        history_recycler?.addOnScrollListener(scrollListener)

        // View.setOnScrollChangeListener needs API 23, so older devices get no header translation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nested_layout?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val scrollY: Int = nested_layout.computeVerticalScrollOffset()
                rl_marbox_info?.let {
                    ViewUtils.translateHeader(it, scrollY.toFloat())
                }
            }
        }
    }

    private fun loadHistory() {
        if (page != 1) {
            // Later pages show a loading row at the bottom of the list. showList hides it again.
            historyAdapter?.showBottomLoading = true
        }

        // Requires stored auth with a stickmart entry and its token and user; the non-null
        // assertions throw otherwise. Requests 10 items per page, with the property box id or 0
        // when none is stored.
        val stickMart = AppPrefs.getAuth()!!.stickmart!!
        presenter.loadList(
            stickMart.token!!,
            stickMart.user!!,
            AppPrefs.getPropertyBox()?.toInt() ?: 0,
            page,
            10,
            "current"
        )
    }

    private fun refreshHistory() {
        // Resetting to page 1 makes showList replace the items instead of appending.
        page = 1
        history_swipeRefresh?.isRefreshing = true
        loadHistory()
    }

    /**
     * Used when there is no stickmart or no summary data. The OK button text is set, but the
     * button stays hidden.
     */
    private fun showEmptyState(title: String, msg: String) {
        history_empty?.visibility = View.VISIBLE
        history_empty_button?.visibility = View.GONE
        history_empty_icon?.setImageDrawable(
            ContextCompat.getDrawable(
                hostActivity,
                R.drawable.ic_notrx
            )
        )
        history_empty_title?.text = title
        history_empty_desc?.text = msg
        history_empty_button?.text = getString(R.string.label_OK)
    }

    /**
     * A separate empty view, shown when a list response has no items.
     */
    private fun showStateEmpty(){
        state_empty?.visibility = View.VISIBLE
        tv_title_state?.text = getString(R.string.title_empty_history)
        tv_message_state?.text = getString(R.string.msg_state_empty_history)
        img_state?.setImageResource(R.drawable.ic_empty_history)
    }

    override fun showError(msg: String) {

        var message = msg
        var textColor = R.color.colorAccent
        try {
            // Network errors from the error handler contain "Connection". They are replaced with
            // the localized no-internet text in black, and other messages keep the accent colour.
            // Failures while showing the alert are only logged.
            if (msg.contains("Connection")) {
                message = hostActivity.getString(R.string.message_no_internet)
                textColor = R.color.colorBlack
            }
            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, message, textColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showList(response: BaseMartMdl<List<HistoryListItemMdl>>) {
        // Responses can arrive after the fragment is detached. In that case they are ignored.
        if (isAdded) {
            val isEmpty: Boolean = response.data.isNullOrEmpty()
            // An empty response shows the empty state but leaves previously loaded items in the
            // list.
            if (isEmpty){
                showStateEmpty()
            }else{
                state_empty?.visibility = View.GONE
                if (page == 1) {
                    historyItems.clear()
                    historyAdapter?.notifyDataSetChanged()
                    // Resetting the listener restarts its scroll counters for the fresh first
                    // page.
                    scrollListener.reset()
                }
                historyItems.addAll(response.data!!)
            }
            history_recycler?.visibility = View.VISIBLE
            history_swipeRefresh?.isRefreshing = false
            historyAdapter?.showBottomLoading = false
            historyAdapter?.notifyDataSetChanged()
            // Throws if the response has no meta or no max_page.
            maxPage = response.meta?.max_page!!
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showSummary(response: BaseMartMdl<HistorySummaryMdl>) {
        if (response.data != null) {
            // displayId must parse as an integer, or this throws.
            martboxId = response.data.displayId.toInt()
            tv_martbox_id?.text = "Martbox ${response.data.displayId}"
            if (response.data.isTablet != null && response.data.isTablet == true) {
                tv_martbox_id?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_ceklis_tablet,
                    0
                )
            } else {
                tv_martbox_id?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            tv_menu_name?.text = response.data.menu
            rl_marbox_info?.visibility = View.VISIBLE


            //penjualan
            ll_total_penjualan?.visibility = View.VISIBLE
            tv_total_item_sold?.text = "${response.data.itemsSold}"
            tv_total_price_sold?.text = "${response.data.totalSales.formatCurrency()}"

            // An empty license number is shown as "-". A null one throws.
            val licenseNumber =
                if (response.data.licenseNumber!!.isNotEmpty()) response.data.licenseNumber else "-"
            tv_no_lambung?.text = licenseNumber

            btn_detail?.setOnClickListener {
                MartSummaryActivity.Companion.start(hostActivity)
            }

            btn_scan_qr?.setOnClickListener {
                MartScanQrcodeActivityActivity.Companion.start(this.hostActivity, martboxId)
            }

            history_empty?.visibility = View.GONE
            // Each successful summary, including one from pull-to-refresh, reloads the list from
            // page 1.
            refreshHistory()
        } else if (response.message != null) {
            // No data but a server message shows that message in the empty state.
            showEmptyState(getString(R.string.label_empty_history_title), response.message)
        }
    }

    override fun navigateToLogin() {
        val intent = Intent(requireContext(), SocialLoginActivity::class.java)
        intent.putExtra("logout", true)
        // finishAffinity closes this activity's task stack before login opens with the logout
        // flag.
        requireActivity().finishAffinity()
        startActivity(intent)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
        // Also stops the pull-to-refresh spinner, so a failed load does not leave it spinning.
        history_swipeRefresh?.isRefreshing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.mart_history_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppPrefs.setActivityEdited(true)

        setupRecyclerView()

        // Without stickmart auth nothing is requested and only the empty state appears.
        if (hasStickmart()) {
            martAuth = AppPrefs.getAuth()?.stickmart
            presenter.loadSummary(martAuth?.token!!, martAuth?.user!!)
        } else {
            showEmptyState(
                getString(R.string.label_empty_history_title),
                getString(R.string.no_stickmart)
            )
        }

        history_swipeRefresh?.let { swipeRefresh ->
            swipeRefresh.setOnRefreshListener {
                // A pull refresh reloads the summary, which in turn refreshes the list. It reuses
                // the stored auth as read at the time of the refresh.
                if (hasStickmart()) {
                    martAuth = AppPrefs.getAuth()?.stickmart
                    presenter.loadSummary(martAuth?.token!!, martAuth?.user!!)
                } else {
                    history_swipeRefresh?.isRefreshing = false
                }
            }
        }
        history_swipeRefresh?.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorAccent2
        )

        // The cast fails if the host is not MainActivity. That exception is caught and only
        // logged.
        try {
            if (!AppPrefs.isMainInitialized()) {
                (requireActivity() as MainActivity).initializeMain()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
