/*
 * Fetches campaign history with the stored access token, then passes the result to
 * handleCampaignHistoryResult on the main thread, since handling updates the view.
 */
package com.norlanex.core.payment_history.campaign_history

import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun getCampaignHistory(presenter: CampaignHistoryPresenter) {
    // Falls back to an empty string when no auth is stored, so the fetch still runs.
    val accessToken = AppPrefs.auth?.accessToken.orEmpty()
    val prop = suspendCoroutineUninterceptedOrReturn<Result<*>> { CampaignHistoryPresenter.getPaymentHistoryRepository(presenter).fetchCampaignHistory(accessToken, it) }
    presenter.run {
        withContext(Dispatchers.Main) { handleCampaignHistoryResult(presenter, prop) }
    }
}
