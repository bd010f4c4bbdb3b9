/*
 * Shows the details of one payment notification. start puts a NotificationDetailMdl into the
 * intent under "extra". onCreate reads it back and parses its paymentDetail JSON with Gson into a
 * PaymentHistoryNotificationMdl. It then sets up the toolbar, fills the text views from both
 * objects and wires the link that opens the payment history detail screen. The two model fields
 * are the shared state that the bind and click methods read, so onCreate fills them before calling
 * those methods.
 */
package com.norlanex.core.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailActivity
import com.norlanex.model.NotificationDetailMdl
import com.norlanex.model.payment.CampaignHistoryMdl
import com.norlanex.model.payment.PaymentHistoryNotificationMdl
import com.norlanex.utils.date.DateUtils
import java.io.Serializable

class NotificationPaymentActivity : BaseActivity() {
    /**
     * Set to the activity itself in onCreate. setupToolbar and the click listener both read it, so
     * it must be assigned before either runs.
     */
    private lateinit var context: Context
    private var notificationDetail: NotificationDetailMdl? = null
    /**
     * Stays null when no extras arrive. The safe calls followed by toString then put the literal
     * text "null" into the views instead of crashing.
     */
    private var paymentNotification : PaymentHistoryNotificationMdl? = null

    private fun setupToolbar() {
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        toolbarTitle.text = resources.getString(R.string.title_notification_detail)
        val pbProfileStrenght: ProgressBar = findViewById(R.id.pb_profile_strength)
        pbProfileStrenght.visibility = View.GONE
        setSupportActionBar(findViewById(R.id.toolbar))
        // The non-null assertion is expected to hold because setSupportActionBar has just
        // installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ic_arrow_left))
    }

    private fun bindPaymentDetails() {
        val tvTransferDate: TextView = findViewById(R.id.tv_transfer_date)
        // The date goes through toString before formatting, so a missing date reaches the
        // formatter as the string "null".
        tvTransferDate.text = resources.getString(
                R.string.placeholder_notification_date_time_id,
                DateUtils.DateParser.formatDateTimeSlash(paymentNotification?.payment?.date.toString()))

        val tvTransferCode: TextView = findViewById(R.id.tv_transfer_code)
        tvTransferCode.text = paymentNotification?.payment?.code.toString()

        val tvTransferStatus: TextView = findViewById(R.id.tv_transfer_status)
        // The comparison ignores case, so "Success" or "SUCCESS" also turns green. A null
        // description compares as unequal and keeps the layout's color.
        if (notificationDetail?.shortDescription.equals("success", true)) tvTransferStatus.setTextColor(
            ContextCompat.getColor(context, R.color.colorGreen))
        tvTransferStatus.text = notificationDetail?.shortDescription

        val tvCampaignMonth: TextView = findViewById(R.id.tv_notification_payment_campaign_month)
        tvCampaignMonth.text = paymentNotification?.payment?.month.toString()

        val tvCampaignName: TextView = findViewById(R.id.tv_notification_payment_campaign_name)
        tvCampaignName.text = paymentNotification?.campaign?.name

        val tvRevenue: TextView = findViewById(R.id.tv_notification_payment_revenue)
        var paymentNominal = ""
        // Stripping the minus sign lets the digit count alone pick the grouping. For example,
        // "-25000" becomes "25000".
        val paymentDetailNominalRemoveMinus: String? = paymentNotification?.payment?.amount.toString().replace("-", "")
        // format the amount with dots as thousand separators
        when(paymentDetailNominalRemoveMinus?.length){
            4->{ // thousands
                val first = paymentDetailNominalRemoveMinus!!.substring(0,1)
                val second = paymentDetailNominalRemoveMinus!!.substring(1,4)
                paymentNominal = "$first.$second"
            }
            5->{ // tens of thousands
                val first = paymentDetailNominalRemoveMinus!!.substring(0,2)
                val second = paymentDetailNominalRemoveMinus!!.substring(2,5)
                paymentNominal = "$first.$second"
            }
            6->{ // hundreds of thousands
                val first = paymentDetailNominalRemoveMinus!!.substring(0,3)
                val second = paymentDetailNominalRemoveMinus!!.substring(3,6)
                paymentNominal = "$first.$second"
            }
            7->{ // millions
                val first = paymentDetailNominalRemoveMinus!!.substring(0,1)
                val second = paymentDetailNominalRemoveMinus!!.substring(1,4)
                val third = paymentDetailNominalRemoveMinus!!.substring(4,7)
                paymentNominal = "$first.$second.$third"
            }
            else->{ // any other length is shown unformatted
                paymentNominal = paymentDetailNominalRemoveMinus.toString()
            }
        }
        // The sign is read from the unstripped amount and chooses the minus placeholder. For
        // example, -25000 is shown through the minus template with "25.000".
        if (paymentNotification?.payment?.amount.toString().contains("-", true)) tvRevenue.text = resources.getString(R.string.placeholder_payment_detail_minus, paymentNominal)
        else tvRevenue.text = resources.getString(R.string.placeholder_payment_detail, paymentNominal)

        val tvBankName: TextView = findViewById(R.id.tv_notification_payment_bank_name)
        tvBankName.text = paymentNotification?.payment?.bank_name

        val tvAccountNumber: TextView = findViewById(R.id.tv_notification_payment_bank_account_number)
        tvAccountNumber.text = paymentNotification?.payment?.account_number

        val tvHolderName: TextView = findViewById(R.id.tv_notification_payment_bank_holder_name)
        tvHolderName.text = paymentNotification?.payment?.account_name
    }

    private fun setupActionDetailClick(){
        val tvActionDetail: TextView = findViewById(R.id.tv_notification_payment_action_detail)
        tvActionDetail.setOnClickListener {
            // Builds the detail model from the notification's uuid, status and campaign. The
            // campaign is asserted non-null, so a parsed payload without a campaign throws when
            // the link is tapped.
            PaymentHistoryDetailActivity.start(context, CampaignHistoryMdl(
                paymentNotification?.uuid.toString(),
                paymentNotification?.status.toString(),
                paymentNotification?.campaign!!
            ))
            // Replaces the default transition so the detail screen slides in from the bottom.
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
        }
    }

    /**
     * Finishes directly and plays a left-to-right slide instead of the default back animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_payment)
        context = this

        val extras = intent.extras
        if (extras != null) {
            // The cast targets a non-nullable type, so it throws if the "extra" entry is absent or
            // of another type.
            notificationDetail = extras.getSerializable("extra") as NotificationDetailMdl
            if (notificationDetail != null){
                val gson = Gson()
                // paymentDetail carries the payment as a JSON string, and Gson maps it onto the
                // notification model's fields.
                paymentNotification = gson.fromJson(notificationDetail?.paymentDetail, PaymentHistoryNotificationMdl::class.java)
            }
        }

        // Runs after both model fields are filled, because the binding and click setup read them.
        setupToolbar()

        bindPaymentDetails()

        setupActionDetailClick()
    }

    companion object {
        /**
         * Stores the model under the same "extra" key that onCreate reads, so the two keys must
         * stay identical.
         */
        fun start(context: Context, data: NotificationDetailMdl) {
            val intent = Intent(context, NotificationPaymentActivity::class.java)
            intent.putExtra("extra", data as Serializable?)
            context.startActivity(intent)
        }
    }
}
