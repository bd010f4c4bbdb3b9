package com.norlanex.paymenthistory

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseGeneralError

class PaymentHistoryV2Fetch(
    private val repository: PaymentHistoryDataSourceImpl,
    private val token: String,
    private val page: String
) {

    /**
     * The page string is passed to the request unchanged. A non-2xx response returns the HTTP
     * status code with the general error message.
     */
    suspend operator fun invoke(): Result<Any?> {
        val result = repository.assignmentApi.getPaymentHistoryV2(
            "application/json",
            "Bearer $token",
            page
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
