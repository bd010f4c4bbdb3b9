package com.norlanex.data.repository.profile

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError
import g.h.c.q_2
import l.p1

/**
 * The seven p1 parts are sent positionally, so their order here must match the parameter order of
 * postPapersValidator.
 */
class PapersValidatorPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val paperPart1: p1,
    private val paperPart2: p1,
    private val paperPart3: p1,
    private val paperPart4: p1,
    private val paperPart5: p1,
    private val paperPart6: p1,
    private val paperPart7: p1
) {

    suspend operator fun invoke(): Result<Any?> {
        val result = repository.profileServices.postPapersValidator(
            "application/json",
            "Bearer $token",
            paperPart1,
            paperPart2,
            paperPart3,
            paperPart4,
            paperPart5,
            paperPart6,
            paperPart7
        )
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            // The error message is built from parseError(result).data through q_2().s, and the
            // HTTP status code is kept as data.
            ErrorWithCodeResult(
                data = result.code(),
                message = q_2().s(parseError(result).data)
            )
        }
    }
}
