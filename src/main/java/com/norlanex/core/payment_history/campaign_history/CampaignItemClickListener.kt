/*
 * Opens the payment history detail screen for a tapped campaign with a slide-up transition.
 */
package com.norlanex.core.payment_history.campaign_history

import android.view.View
import com.norlanex.R
import com.norlanex.core.payment_history.payment_history_detail.PaymentHistoryDetailActivity
import com.norlanex.model.payment.CampaignHistoryMdl

internal class CampaignItemClickListener (val holder: CampaignHistoryViewHolder, val campaign: CampaignHistoryMdl) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast on the next line needs the item view's context to be the
        // CampaignHistoryActivity itself.
        PaymentHistoryDetailActivity.start(holder.itemView.context, campaign)
        (holder.itemView.context as CampaignHistoryActivity).overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top)
    }
}
