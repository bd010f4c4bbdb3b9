/*
 * Turns a campaign history fetch result into view updates: success shows the list, a 403 logs the
 * user out, and other errors show their message.
 */
package com.norlanex.core.payment_history.campaign_history

import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.payment.CampaignHistoryMdl
import com.norlanex.utils.ErrorResult
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult

internal fun handleCampaignHistoryResult(presenter: CampaignHistoryPresenter, result: Result<*>?) {
    // Runs first so progress ends whatever the outcome, including a null result.
    presenter.view.hideProgress()
    when (result) {
        is SuccessResult<*> -> {
            // A missing body or data becomes an empty list rather than an error.
            val resultBody = result.data as BaseMdlAuthV2<*>?
            val data = resultBody?.data as List<CampaignHistoryMdl>?
            presenter.view.showCampaignHistory(data ?: emptyList())
        }

        is ErrorWithCodeResult -> {
            // HTTP 403 Forbidden
            if (result.code == 403) {
                presenter.requestLogout()
            } else {
                presenter.view.showError(result.errorMessage ?: "")
            }
        }

        is ErrorResult -> presenter.view.showError(result.errorMessage ?: "")

        null -> {}
    }
}
