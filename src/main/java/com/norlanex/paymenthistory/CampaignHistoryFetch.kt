/*
 * Fetches the campaign history list through getAssignmentApi's getCampaignHistory with a Bearer
 * token and wraps the Response. A 2xx gives SuccessResult with the body. Any other status gives
 * ErrorWithCodeResult with the HTTP status as data and parseGeneralError's message, unlike the
 * profile posts, which serialize parseError's data as JSON.
 */
package com.norlanex.paymenthistory

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.payment.CampaignHistoryMdl
import com.norlanex.model.base.BaseMdlAuthV2
import retrofit2.Response
import com.norlanex.utils.parseGeneralError

class CampaignHistoryFetch(
    private val repository: PaymentHistoryDataSourceImpl,
    private val token: String
) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        val result = awaitSuspend<Response<BaseMdlAuthV2<List<CampaignHistoryMdl>>>> {
            PaymentHistoryDataSourceImpl.getAssignmentApi(repository).getCampaignHistory(
                "application/json",
                "Bearer $token",
                it
            )
        }
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            ErrorWithCodeResult(
                data = result.code(),
                message = parseGeneralError(result).message
            )
        }
    }
}
