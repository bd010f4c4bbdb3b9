package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.PapersValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.Result
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.awaitSuspend
import com.norlanex.utils.parseError
import com.google.gson.Gson
import okhttp3.RequestBody

/**
 * The seven RequestBody parts are sent positionally, so their order here must match the parameter order of
 * postPapersValidator.
 */
class PapersValidatorPost(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val paperPart1: RequestBody,
    private val paperPart2: RequestBody,
    private val paperPart3: RequestBody,
    private val paperPart4: RequestBody,
    private val paperPart5: RequestBody,
    private val paperPart6: RequestBody,
    private val paperPart7: RequestBody
) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        val result = awaitSuspend<Response<BaseMdlAuthV2<PapersValidatorMdl>>> {
            ProfileRepositoryImpl.getProfileServices(repository).postPapersValidator(
                "application/json",
                "Bearer $token",
                paperPart1,
                paperPart2,
                paperPart3,
                paperPart4,
                paperPart5,
                paperPart6,
                paperPart7,
                it
            )
        }
        return if (result.isSuccessful) {
            SuccessResult(
                data = result.body()
            )
        } else {
            // The error message is built from parseError(result).data through Gson().toJson, and the
            // HTTP status code is kept as data.
            ErrorWithCodeResult(
                data = result.code(),
                message = Gson().toJson(parseError(result).data)
            )
        }
    }
}
