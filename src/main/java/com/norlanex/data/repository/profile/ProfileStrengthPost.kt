package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.model.profile.DriverProfileMdl
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.parseError
import com.google.gson.Gson
import okhttp3.RequestBody

/**
 * The eighteen RequestBody fields go to postProfileStrength strictly in the order 1 to 18. Reordering the
 * constructor arguments or the call would send parts under the wrong positions without a compile
 * error, because all share one type.
 */
class ProfileStrengthPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val profile1: RequestBody,
    private val profile2: RequestBody,
    private val profile3: RequestBody,
    private val profile4: RequestBody,
    private val profile5: RequestBody,
    private val profile6: RequestBody,
    private val profile7: RequestBody,
    private val profile8: RequestBody,
    private val profile9: RequestBody,
    private val profile10: RequestBody,
    private val profile11: RequestBody,
    private val profile12: RequestBody,
    private val profile13: RequestBody,
    private val profile14: RequestBody,
    private val profile15: RequestBody,
    private val profile16: RequestBody,
    private val profile17: RequestBody,
    private val profile18: RequestBody
) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        val result = awaitSuspend<Response<BaseMdlAuthV2<DriverProfileMdl>>> {
            ProfileRepositoryImpl.getProfileServices(repository).postProfileStrength(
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
                profile18,
                it
            )
        }
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            // The failure message comes from Gson().toJson over parseError's data. The HTTP status is
            // returned as data.
            ErrorWithCodeResult(
                data = result.code(),
                message = Gson().toJson(parseError(result).data)
            )
        }
    }
}
