/*
 * Posts vehicle data, typed as VehicleValidatorMdl, and expects a VehicleProfileMdl envelope back;
 * success and error are wrapped the same way as in the other profile continuations, with invoke
 * only delegating to execute.
 */
package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.profile.VehicleProfileMdl
import com.google.gson.Gson
import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

internal class PostVehicleDataContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val vehicleData: VehicleValidatorMdl
) : suspend () -> Any {

    override suspend fun invoke(): Any = execute()

    internal suspend fun execute(): Any {
        // The services object is fetched from the repository on every call, so the continuation
        // keeps only the repository, the token and the payload.
        val services = ProfileRepositoryImpl.getProfileServices(repository)
        val response = awaitSuspend<Response<BaseMdlAuthV2<VehicleProfileMdl>>> { services.postVehicleData("application/json", "Bearer $token", vehicleData, it) }
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
