package com.norlanex.data.repository.profile

import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError
import g.h.c.q_2
import l.p1

/**
 * The eighteen p1 fields go to postProfileStrength strictly in the order 1 to 18. Reordering the
 * constructor arguments or the call would send parts under the wrong positions without a compile
 * error, because all share one type.
 */
class ProfileStrengthPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val profile1: p1,
    private val profile2: p1,
    private val profile3: p1,
    private val profile4: p1,
    private val profile5: p1,
    private val profile6: p1,
    private val profile7: p1,
    private val profile8: p1,
    private val profile9: p1,
    private val profile10: p1,
    private val profile11: p1,
    private val profile12: p1,
    private val profile13: p1,
    private val profile14: p1,
    private val profile15: p1,
    private val profile16: p1,
    private val profile17: p1,
    private val profile18: p1
) {

    suspend operator fun invoke(): Result<Any?> {
        val result = repository.profileServices.postProfileStrength(
            "application/json",
            "Bearer $token",
            profile1,
            profile2,
            profile3,
            profile4,
            profile5,
            profile6,
            profile7,
            profile8,
            profile9,
            profile10,
            profile11,
            profile12,
            profile13,
            profile14,
            profile15,
            profile16,
            profile17,
            profile18
        )
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            // The failure message comes from q_2().s over parseError's data. The HTTP status is
            // returned as data.
            ErrorWithCodeResult(
                data = result.code(),
                message = q_2().s(parseError(result).data)
            )
        }
    }
}
