/*
 * Sends a VehicleValidatorMdl to the vehicle validator endpoint and reads back the same model type
 * inside the auth envelope, wrapping success, or the error code with the error data as JSON, in a
 * result object.
 */
package com.norlanex.data.repository.profile

import retrofit2.Response
import com.norlanex.utils.awaitSuspend
import com.norlanex.model.base.BaseMdlAuthV2
import com.google.gson.Gson
import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

internal class PostVehicleValidatorContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val vehicleValidatorData: VehicleValidatorMdl
) : suspend () -> Any {

    /**
     * Implementing the suspending function type lets an instance be passed wherever a suspend ()
     * -> Any is expected; each call runs execute and so sends a new request.
     */
    override suspend fun invoke(): Any = execute()

    internal suspend fun execute(): Any {
        val services = ProfileRepositoryImpl.getProfileServices(repository)
        val response =
            awaitSuspend<Response<BaseMdlAuthV2<VehicleValidatorMdl>>> { services.postVehicleValidator("application/json", "Bearer $token", vehicleValidatorData, it) }
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
