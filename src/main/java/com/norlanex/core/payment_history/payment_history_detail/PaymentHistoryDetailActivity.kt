/*
 * Shows one campaign's payment history as a vertical timeline, with a dialog that breaks a single
 * payment into its parts. The static start method serializes a CampaignHistoryMdl to JSON in the
 * launching Intent. onCreate parses it back, reads the stored auth, sets up the toolbar and fills
 * the header, and asks the presenter to load detail only when a campaign was parsed. When the view
 * callback showPaymentHistory receives data, addTimeline builds the rows. The parsed campaign
 * field is state shared by the header binding and the timeline, where its status decides the end
 * node and the start node's bottom line.
 */
package com.norlanex.core.payment_history.payment_history_detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.model.auth.AuthMdl
import com.norlanex.model.payment.CampaignHistoryMdl
import com.norlanex.model.payment.PaymentDetailMdl
import com.norlanex.model.payment.PaymentHistoryMdl
import com.norlanex.utils.UiUtils
import com.norlanex.utils.date.DateUtils
import kotlinx.android.synthetic.main.activity_payment_history_detail.*
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PaymentHistoryDetailActivity : BaseActivity(), PaymentHistoryDetailView {

    /**
     * Returned through getJob for the view contract. The coroutine context below is a getter, so
     * the helper builds it again from this activity on every access.
     */
    private val job: Job = Job()
    override fun getJob(): Job = job
    override val coroutineContext get() = PaymentHistoryDetailScopeHelper.createCoroutineContext(this)
    /**
     * Stays null when the Intent extra is missing or holds JSON null. In that case the header is
     * cleared, a warning is shown and no load is requested.
     */
    private var campaign: CampaignHistoryMdl? = null
    private var auth: AuthMdl? = null

    /**
     * Koin resolves this lazily on first use, which here is the loadDetail call in onCreate. It
     * passes this activity as the injection parameter.
     */
    private val presenter: PaymentHistoryDetailPresenter by inject { parametersOf(this) }

    /**
     * Whether the payment list is empty decides if payment rows are added and, together with the
     * campaign status, whether the start node keeps its bottom line.
     */
    override fun showPaymentHistory(data: PaymentHistoryMdl) {
        this.addTimeline(data, data.payments.isEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_history_detail)
        // The tokens and the campaign uuid are passed on as strings built with toString. A null
        // value there becomes the text "null", not an empty string.
        this.auth = AppPrefs.getAuth()
        // This key must match the one written by start in the companion object.
        val payload = intent.getStringExtra("campaignHistory")
        if (payload != null) {
            this.campaign = Gson().fromJson(payload, CampaignHistoryMdl::class.java)
        }
        this.setupToolbar()
        // The header is filled from the Intent model before any load, so it shows even if loading
        // later fails.
        this.bindCampaignInfo()
        if (campaign != null) {
            this.presenter.loadDetail(this, this, auth?.accessToken.toString(), auth?.refreshToken.toString(), campaign?.uuid.toString())
        }
    }

    private fun setupToolbar() {
        toolbar_title.text = resources.getString(R.string.campaign_details)
        setSupportActionBar(toolbar)
        // The action bar is non-null right after setSupportActionBar, which the !! relies on.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close))
    }

    /**
     * Appends rows to layout_timeline_payment_history in a fixed order: a start node, one row per
     * payment in list order, then an end node only for a completed campaign. Every row is a fresh
     * inflation of the same layout_timeline, with parts hidden or shown per role. Inflating with a
     * null parent is what the lint suppression covers. It never clears the container, so each call
     * appends a full new set of rows after any already present.
     */
    @SuppressLint("InflateParams")
    private fun addTimeline(history: PaymentHistoryMdl, paymentIsEmpty: Boolean) {
        val viewTimeline = LayoutInflater.from(this).inflate(R.layout.layout_timeline, null)
        // Nothing comes before the start node, so its upper connector is hidden.
        viewTimeline.findViewById<View>(R.id.timeline_line_top).visibility = View.INVISIBLE
        // The start node loses its bottom line only when no payments follow and no end node will
        // be added. Here the status is compared ignoring case.
        if (campaign !== null && !campaign?.status.equals("completed", true)) {
            if (paymentIsEmpty)
                viewTimeline.findViewById<View>(R.id.timeline_line_bottom).visibility = View.GONE
        }
        // The start node hides the payment detail block and shows only the formatted campaign
        // start date taken from the loaded history.
        viewTimeline.findViewById<LinearLayout>(R.id.layout_timeline_detail).visibility = View.GONE
        viewTimeline.findViewById<TextView>(R.id.tv_timeline_date).text = DateUtils.formatLongDate(history.campaign.startDate.toString())

        layout_timeline_payment_history.addView(viewTimeline)
        if (!paymentIsEmpty) {
            // The loop runs by index so the last payment can be recognised below and its bottom
            // connector removed.
            for (i in 0 until history.payments.size) {
                val viewTimelinePayment = LayoutInflater.from(this).inflate(R.layout.layout_timeline, null)
                // Payment rows hide the date text and show the detail block instead. The payment's
                // own date is shown inside the block.
                viewTimelinePayment.findViewById<TextView>(R.id.tv_timeline_date).visibility = View.GONE
                viewTimelinePayment.findViewById<LinearLayout>(R.id.layout_timeline_detail).visibility = View.VISIBLE
                viewTimelinePayment.findViewById<TextView>(R.id.tv_timeline_title).text = resources.getString(R.string.placeholder_title_timeline_payment_history, history.payments[i].month)
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_monthly_distance).text = history.payments[i].distance.toString()
                // A missing transfer code shows "-".
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_transfer_code).text =
                        if (history.payments[i].code != null)
                            history.payments[i].code.toString()
                        else
                            "-"
                // The amount is grouped by thousands with dots by slicing its string form. A
                // leading "-" selects the minus placeholder and is stripped before slicing. For
                // example, -150000 becomes "150000", length 6, then "150.000". Positive 1250000
                // has length 7 and becomes "1.250.000". Lengths outside 4 to 7 pass through
                // ungrouped, so 12345678 and 500 are shown as they are.
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_revenue).text =
                        if (history.payments[i].amount.toString().startsWith("-", true)) {
                            resources.getString(R.string.placeholder_payment_detail_minus,
                                    when (history.payments[i].amount.toString().replace("-", "").length) {
                                        4 -> history.payments[i].amount.toString().replace("-", "").substring(0,1) + "." + history.payments[i].amount.toString().replace("-", "").substring(1,4)
                                        5 -> history.payments[i].amount.toString().replace("-", "").substring(0,2) + "." + history.payments[i].amount.toString().replace("-", "").substring(2,5)
                                        6 -> history.payments[i].amount.toString().replace("-", "").substring(0,3) + "." + history.payments[i].amount.toString().replace("-", "").substring(3,6)
                                        7 -> history.payments[i].amount.toString().replace("-", "").substring(0,1) + "." + history.payments[i].amount.toString().replace("-", "").substring(1,4) + "." + history.payments[i].amount.toString().replace("-", "").substring(4,7)
                                        else -> {
                                            history.payments[i].amount.toString().replace("-", "")
                                        }
                                    })
                        } else
                            resources.getString(R.string.placeholder_payment_detail,
                                when (history.payments[i].amount.toString().length) {
                                    4 -> history.payments[i].amount.toString().substring(0,1) + "." + history.payments[i].amount.toString().substring(1,4)
                                    5 -> history.payments[i].amount.toString().substring(0,2) + "." + history.payments[i].amount.toString().substring(2,5)
                                    6 -> history.payments[i].amount.toString().substring(0,3) + "." + history.payments[i].amount.toString().substring(3,6)
                                    7 -> history.payments[i].amount.toString().substring(0,1) + "." + history.payments[i].amount.toString().substring(1,4) + "." + history.payments[i].amount.toString().substring(4,7)
                                    else -> {
                                        history.payments[i].amount.toString()
                                    }
                                })

                // A missing payment date shows "-". Otherwise it goes through the short date
                // formatter with its flag set to false.
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_payment_date).text =
                        if (history.payments[i].date != null)
                            DateUtils.formatShortDate(history.payments[i].date.toString(), false)
                        else
                            "-"
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_bank_name).text = history.payments[i].bank_name
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_bank_account_number).text = history.payments[i].account_number
                viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_bank_holder_name).text = history.payments[i].account_name
                // Only "completed" and "pending", ignoring case, are mapped to localized labels,
                // each with its own text colour. Any other status is shown raw with the layout's
                // default colour, because each row is newly inflated.
                with(viewTimelinePayment.findViewById<TextView>(R.id.tv_detail_payment_status)) {
                    text = when {
                        history.payments[i].status.equals("completed", true) -> {
                            setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.color_58C84B))
                            resources.getString(R.string.success)
                        }
                        history.payments[i].status.equals("pending", true) -> {
                            setTextColor(ContextCompat.getColor(this@PaymentHistoryDetailActivity, R.color.color_black_53))
                            resources.getString(R.string.label_status_payment_pending)
                        }
                        else -> history.payments[i].status
                    }
                }
                // The last payment row ends without a lower connector. If an end node follows,
                // that node draws its own upper connector.
                if (i == history.payments.size - 1)
                    viewTimelinePayment.findViewById<View>(R.id.timeline_line_bottom).visibility = View.GONE
                // The listener captures this index, so each row's action opens the dialog with
                // that payment's own detail list.
                viewTimelinePayment.findViewById<TextView>(R.id.tv_action_detail_payment).setOnClickListener{
                    showPenaltyDialog(history.payments[i].details)
                }
                layout_timeline_payment_history.addView(viewTimelinePayment)
            }
        }
        // Added only for a completed campaign, with the status compared ignoring case. The top
        // line links it to the rows above, and the bottom line is hidden because it is always
        // last. Its date comes from the loaded history, not from the Intent model.
        if (campaign !== null && campaign?.status.equals("completed", true)) {
            val viewTimeline = LayoutInflater.from(this).inflate(R.layout.layout_timeline, null)
            viewTimeline.findViewById<View>(R.id.timeline_line_top).visibility = View.VISIBLE
            viewTimeline.findViewById<View>(R.id.timeline_line_bottom).visibility = View.GONE
            viewTimeline.findViewById<LinearLayout>(R.id.layout_timeline_detail).visibility = View.GONE
            viewTimeline.findViewById<TextView>(R.id.tv_timeline_title).text = resources.getString(R.string.label_end_campaign)
            viewTimeline.findViewById<TextView>(R.id.tv_timeline_date).text = DateUtils.formatLongDate(history.campaign.endDate.toString())
            layout_timeline_payment_history.addView(viewTimeline)
        }

    }

    /**
     * Fills the header from the Intent model alone, independent of the loaded history.
     */
    private fun bindCampaignInfo() {
        if (campaign != null) {
            tv_campaign_name.text = campaign?.campaign?.name
            tv_campaign_date.text = String.format(resources.getString(R.string.placeholder_stardate_enddate),
                DateUtils.formatShortDate(campaign?.campaign?.startDate.toString()),
                DateUtils.formatShortDate(campaign?.campaign?.endDate.toString()))
            // The raw status is shown first and then replaced only for "approved", shown with the
            // active label and accent colour, and for "completed", which changes the label but
            // keeps the colour. Other statuses stay raw.
            tv_campaign_status.text = campaign?.status
            when {
                campaign?.status.equals("approved", true) -> {
                    tv_campaign_status.text = resources.getString(R.string.label_status_campaign_active)
                    tv_campaign_status.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                }
                campaign?.status.equals("completed", true) -> tv_campaign_status.text = resources.getString(R.string.label_status_campaign_completed)
            }
        } else {
            // Without a campaign the header is blanked and a generic warning appears. onCreate
            // also skips the load in this case.
            tv_campaign_name.text = ""
            tv_campaign_date.text = ""
            tv_campaign_status.text = ""

            UiUtils.showAlertWithMessage(this, R.string.message_warning,
                "Please try again", R.color.colorAccent)
        }
    }

    /**
     * The message is logged first. If it contains the localized connection string, it is swapped
     * for the no-internet text in black. Otherwise the message is shown unchanged in the accent
     * colour.
     */
    override fun showError(message: String) {
        var msg = message
        var color = R.color.colorAccent
        timber.log.Timber.d("error: $message")
        when {
            msg.contains(getString(R.string.connection)) -> {
                msg = getString(R.string.message_no_internet)
                color = R.color.colorBlack
            }
        }
        UiUtils.showAlertWithMessage(this, R.string.message_warning, msg, color)
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    /**
     * The slide animation is applied after super.onBackPressed has started finishing the activity,
     * so it governs the exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom)
    }

    /**
     * Each detail is routed by a case-insensitive name prefix. "revenue", "distance" and
     * "evaluation" fill fixed views in the dialog, and any other name adds a row to the content
     * list. If two details share a prefix, the later one overwrites the fixed views. If a prefix
     * never appears, those views keep their layout text. Because the dialog is not cancelable,
     * back presses and outside touches do not close it, so only the close action dismisses it.
     */
    @SuppressLint("InflateParams")
    private fun showPenaltyDialog(payload: List<PaymentDetailMdl>) {
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_penalty)
        for (detail in payload) {
            if (detail.name.startsWith("revenue", true)) {
                // Revenue groups the raw amount string with the same length rules as the timeline,
                // so 250000 becomes "250.000".
                dialog.findViewById<TextView>(R.id.tv_driver_revenue_target).text = resources.getString(R.string.placeholder_revenue_target, detail.score_target)
                dialog.findViewById<TextView>(R.id.tv_driver_revenue_value).text =
                    resources.getString(R.string.placeholder_payment_detail,
                        when (detail.amount.toString().length) {
                            4 -> detail.amount.toString().substring(0,1) + "." + detail.amount.toString().substring(1,4)
                            5 -> detail.amount.toString().substring(0,2) + "." + detail.amount.toString().substring(2,5)
                            6 -> detail.amount.toString().substring(0,3) + "." + detail.amount.toString().substring(3,6)
                            7 -> detail.amount.toString().substring(0,1) + "." + detail.amount.toString().substring(1,4) + "." + detail.amount.toString().substring(4,7)
                            else -> {
                                detail.amount.toString()
                            }
                        })
            } else if (detail.name.startsWith("distance", true)) {
                dialog.findViewById<TextView>(R.id.tv_distance_penalty_target).text = resources.getString(R.string.placeholder_distance_target, detail.score, detail.score_target)
                // Length and slicing use the amount with "-" removed, so -75000 is shown as
                // "75.000" under the plain placeholder. The else branch uses the raw value, so
                // -500 still shows "-500".
                dialog.findViewById<TextView>(R.id.tv_distance_penalty_value).text =
                    resources.getString(R.string.placeholder_payment_detail,
                        when (detail.amount.toString().replace("-", "").length) {
                            4 -> detail.amount.toString().replace("-", "").substring(0,1) + "." + detail.amount.toString().replace("-", "").substring(1,4)
                            5 -> detail.amount.toString().replace("-", "").substring(0,2) + "." + detail.amount.toString().replace("-", "").substring(2,5)
                            6 -> detail.amount.toString().replace("-", "").substring(0,3) + "." + detail.amount.toString().replace("-", "").substring(3,6)
                            7 -> detail.amount.toString().replace("-", "").substring(0,1) + "." + detail.amount.toString().replace("-", "").substring(1,4) + "." + detail.amount.toString().replace("-", "").substring(4,7)
                            else -> {
                                detail.amount.toString()
                            }
                        })
            } else if (detail.name.startsWith("evaluation", true)) {
                dialog.findViewById<TextView>(R.id.tv_evaluation_penalty_target).text = resources.getString(R.string.placeholder_evaluation_target, detail.score, detail.score_target)
                // The evaluation amount follows exactly the distance rules, including the raw
                // value in the else branch.
                dialog.findViewById<TextView>(R.id.tv_evaluation_penalty_value).text =
                    resources.getString(R.string.placeholder_payment_detail,
                        when (detail.amount.toString().replace("-", "").length) {
                            4 -> detail.amount.toString().replace("-", "").substring(0,1) + "." + detail.amount.toString().replace("-", "").substring(1,4)
                            5 -> detail.amount.toString().replace("-", "").substring(0,2) + "." + detail.amount.toString().replace("-", "").substring(2,5)
                            6 -> detail.amount.toString().replace("-", "").substring(0,3) + "." + detail.amount.toString().replace("-", "").substring(3,6)
                            7 -> detail.amount.toString().replace("-", "").substring(0,1) + "." + detail.amount.toString().replace("-", "").substring(1,4) + "." + detail.amount.toString().replace("-", "").substring(4,7)
                            else -> {
                                detail.amount.toString()
                            }
                        })
            } else {
                // Unrecognised details are appended in list order, showing the name and the raw
                // amount with no grouping.
                val viewOtherPenalty = LayoutInflater.from(this).inflate(R.layout.layout_other_penalty, null)
                viewOtherPenalty.findViewById<TextView>(R.id.tv_other_penalty_reason).text = detail.name
                viewOtherPenalty.findViewById<TextView>(R.id.tv_other_penalty_value).text = detail.amount.toString()
                dialog.findViewById<LinearLayout>(R.id.layout_content_dialog_penalty).addView(viewOtherPenalty)
            }
        }
        dialog.findViewById<TextView>(R.id.tv_action_close_dialog).setOnClickListener { dialog.dismiss() }

        val window = dialog.window
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    companion object {
        /**
         * A null model is written as the JSON text null, which Gson reads back as null in
         * onCreate. That leads to the empty-header path with no load.
         */
        fun start(context: Context, mdl: CampaignHistoryMdl?) {
            Intent(context, PaymentHistoryDetailActivity::class.java).apply {
                putExtra("campaignHistory", Gson().toJson(mdl))
            }.also(context::startActivity)
        }
    }

}
