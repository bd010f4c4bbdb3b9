/*
 * Fetches one page of payment history via getPaymentHistoryV2, passing page exactly as the string
 * given, with a Bearer token. A 2xx yields SuccessResult holding the body, which may be null.
 * Other statuses yield ErrorWithCodeResult with the HTTP status and parseGeneralError's message.
 */
package com.norlanex.paymenthistory

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.payment.PaymentHistoryMdl
import com.norlanex.model.base.BaseMdlAuthV2
import retrofit2.Response
import com.norlanex.utils.parseGeneralError

class PaymentHistoryV2Fetch(
    private val repository: PaymentHistoryDataSourceImpl,
    private val token: String,
    private val page: String
) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        // The lambda's it is passed to the service call as its last argument, after the two
        // headers and page.
        val result = awaitSuspend<Response<BaseMdlAuthV2<PaymentHistoryMdl>>> {
            PaymentHistoryDataSourceImpl.getAssignmentApi(repository).getPaymentHistoryV2(
                "application/json",
                "Bearer $token",
                page,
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
