package com.norlanex.core.payment_history.campaign_history

import android.text.Editable
import android.text.TextWatcher

/**
 * Filters the campaign list by name as the search text changes.
 */
class SearchTextWatcher(private val activity: CampaignHistoryActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.mAdapter.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
