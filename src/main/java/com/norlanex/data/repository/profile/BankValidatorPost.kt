package com.norlanex.data.repository.profile

import com.norlanex.model.BankValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError
import g.h.c.q_2

class BankValidatorPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val bankValidator: BankValidatorMdl
) {

    suspend operator fun invoke(): Result<Any?> {
        val result = repository.profileServices.postBankValidator(
            "application/json",
            "Bearer $token",
            bankValidator
        )
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            // On failure the message comes from parseError(result).data passed through q_2().s,
            // not from parseGeneralError. The HTTP status is kept as data.
            ErrorWithCodeResult(
                data = result.code(),
                message = q_2().s(parseError(result).data)
            )
        }
    }
}
