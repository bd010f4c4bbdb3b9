package com.norlanex.data.repository.profile

import com.google.gson.Gson
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

import l.p1

/**
 * The six papers are passed to postPapersData by position, so swapping two constructor arguments
 * swaps what is sent.
 */
internal class PostPapersDataContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val paperOne: p1,
    private val paperTwo: p1, private val paperThree: p1,
    private val paperFour: p1,
    private val paperFive: p1,
    private val paperSix: p1
) {

    internal suspend fun execute(): Any {
        val services = repository.getProfileServices()
        val response = services.postPapersData(
            "application/json",
            "Bearer $token",
            paperOne, paperTwo, paperThree, paperFour, paperFive, paperSix
        )
        // Any 2xx code counts as success, even with a null body.
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            // Error data becomes a JSON string so callers receive one uniform type.
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
