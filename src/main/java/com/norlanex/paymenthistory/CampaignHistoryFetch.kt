package com.norlanex.paymenthistory

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseGeneralError

class CampaignHistoryFetch(
    private val repository: PaymentHistoryDataSourceImpl,
    private val token: String
) {

    /**
     * Sends the token as a Bearer header. A non-2xx response returns the HTTP status code with the
     * general error message.
     */
    suspend operator fun invoke(): Result<Any?> {
        val result = repository.assignmentApi.getCampaignHistory(
            "application/json",
            "Bearer $token"
        )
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
