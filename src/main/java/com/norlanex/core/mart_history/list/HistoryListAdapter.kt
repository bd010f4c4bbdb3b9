/*
 * Backs a RecyclerView of order history in which each row is either a date header or an order
 * item, chosen by the item's type. One extra loader row always follows the data.
 * onCreateViewHolder picks the layout and holder for a view type, and onBindViewHolder fills it
 * in. Item status maps to a label and a colour by its position in the transaction_status string
 * array, and the payment method maps to a tag background and label.
 */
package com.norlanex.core.mart_history.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norlanex.R
import com.norlanex.format.TextUtils2
import com.norlanex.format.ViewUtils
import com.norlanex.model.HistoryDateItemMdl
import com.norlanex.model.HistoryGeneralItemMdl
import com.norlanex.model.HistoryListItemMdl

class HistoryListAdapter(historyListMdl: List<HistoryListItemMdl>, val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Read only when the loader row is bound, so the loader row must be redrawn for a change to
     * show.
     */
    var showBottomLoading = false

    /**
     * The passed list is held as is, without copying. If the caller mutates it, the adapter sees
     * the change but still needs a notify call to redraw.
     */
    private val historyList: List<HistoryListItemMdl>

    init {
        this.historyList = historyListMdl
    }

    // view types: 0 = date title, 1 = mart item, 2 = bottom loader
    override fun getItemViewType(position: Int): Int {
        // Because the count is size + 1, only the last position lands here. For example, with 5
        // items the count is 6 and position 5 gets type 2.
        return if (position >= historyList.size) {
            2
        }else{
            // An item type other than 0 or 1 gets the item layout in onCreateViewHolder, but
            // onBindViewHolder binds nothing for it.
            historyList[position].type
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the loader row, so an empty list still has one row.
        return historyList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                // Type 0 items must be HistoryDateItemMdl, or the cast throws. The date is
                // reformatted from yyyy-MM-dd to dd MMM yyyy.
                val modelData = historyList[position] as HistoryDateItemMdl
                val titleViewHolder = holder as TitleViewHolder
                titleViewHolder.titleView.text = ViewUtils.changeDateFormat(modelData.date,
                    "yyyy-MM-dd",
                    "dd MMM yyyy")

            }

            1 -> {
                // Type 1 items must be HistoryGeneralItemMdl, and their status must be non-null,
                // or the !! throws.
                val modelData = historyList[position] as HistoryGeneralItemMdl
                val itemViewHolder = holder as MartItemViewHolder
                itemViewHolder.titleView.text = modelData.martItem.purchase_id
                itemViewHolder.descriptionView.text = getStatusLabel(modelData.martItem.status!!)
                itemViewHolder.descriptionView.setTextColor(ContextCompat.getColor(context, getStatusColorRes(modelData.martItem.status!!)))

                // formatPaymentMethod also sets the tag background on methodView, so the
                // background is reset on every bind.
                itemViewHolder.methodView.text = formatPaymentMethod(modelData.martItem.payment_method,
                    itemViewHolder.methodView)
                // The amount text goes to formatPrice, which turns it into an Int unless it is
                // exactly "0".
                itemViewHolder.amountView.text = formatPrice(modelData.martItem.grand_total_price_currency.toString())
                // A fresh HistoryItemClickListener2 is set on every bind, replacing any listener
                // left from the item this holder showed before.
                itemViewHolder.itemView.setOnClickListener(HistoryItemClickListener2(this, modelData))
            }

            2 -> {
                val loadingViewHolder = holder as LayoutViewHolder
                loadingViewHolder.llView.visibility = when(showBottomLoading){
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_mart_date, parent, false)
                TitleViewHolder(view)
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_mart_history, parent, false)
                MartItemViewHolder(view)
            }

            2 -> {
                val view = inflater
                    .inflate(R.layout.item_mart_bottom_loading, parent, false)
                LayoutViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_mart_history, parent, false)
                MartItemViewHolder(view)
            }
        }
    }

    private fun getStatusColorRes(status: String): Int {
        // Matching is by index in transaction_status, so that array's order decides the colour,
        // and unmatched text gets black. When no earlier entry matches, the array needs at least
        // six entries.
        val statusList = context.resources.getStringArray(R.array.transaction_status)
        return when {
            status == statusList[0] -> R.color.colorSoftYellow
            status == statusList[1] -> R.color.colorPrimary
            status == statusList[2] -> R.color.colorGreen
            status == statusList[3] -> R.color.colorOrange
            status == statusList[4] -> R.color.colorGreen
            status == statusList[5] -> R.color.colorRed
            else -> R.color.black
        }
    }

    private fun formatPrice(amount: String): String {
        // The regex must match the whole string, so only "0" itself shows the free label. Other
        // text such as "15000" is parsed as an Int and formatted as currency.
        return if (amount.matches("0".toRegex())) context.getString(R.string.payment_method_free) else TextUtils2.formatCurrency(amount.toInt())
    }

    private fun formatPaymentMethod(paymentMethod: String?, view: TextView): String {
        return when(paymentMethod) {
            "cash" -> {
                // Besides returning the label, each branch sets the matching background on the
                // given view.
                view.setBackgroundResource(R.drawable.sh_tag_cash)
                context.getString(R.string.payment_method_cash)
            }
            "sampling" -> {
                view.setBackgroundResource(R.drawable.sh_tag_sampling)
                context.getString(R.string.payment_method_sampling)
            }
            "ovo" -> {
                view.setBackgroundResource(R.drawable.sh_tag_ovo)
                context.getString(R.string.payment_method_ovo)
            }
            else -> {
                // A null or unrecognised method gets the unknown tag and label.
                view.setBackgroundResource(R.drawable.sh_tag_unkown)
                context.getString(R.string.label_unknown)
            }
        }
    }

    private fun getStatusLabel(status: String): String {
        // Uses the same index order as getStatusColorRes, so a status's label and colour stay
        // paired. For example, entry 2 gives the settled label and green.
        val statusList = context.resources.getStringArray(R.array.transaction_status)
        return when {
            status == statusList[0] -> context.getString(R.string.transaction_status_pending)
            status == statusList[1] -> context.getString(R.string.transaction_status_approve)
            status == statusList[2] -> context.getString(R.string.transaction_status_settled)
            status == statusList[3] -> context.getString(R.string.transaction_status_pending_void)
            status == statusList[4] -> context.getString(R.string.transaction_status_finish)
            status == statusList[5] -> context.getString(R.string.transaction_status_reject)
            else -> context.getString(R.string.transaction_status_unknown)
        }
    }
}
