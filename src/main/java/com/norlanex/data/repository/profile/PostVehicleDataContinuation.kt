package com.norlanex.data.repository.profile

import com.google.gson.Gson
import com.norlanex.model.VehicleValidatorMdl
import com.norlanex.utils.ErrorWithCodeResult
import com.norlanex.utils.SuccessResult
import com.norlanex.utils.parseError

internal class PostVehicleDataContinuation(
    private val repository: ProfileRepositoryImpl,
    private val token: String,
    private val vehicleData: VehicleValidatorMdl
) {

    /**
     * A 2xx code yields SuccessResult with the body, which may be null; any other code yields
     * ErrorWithCodeResult with the code and error data as JSON.
     */
    internal suspend fun execute(): Any {
        val services = repository.getProfileServices()
        val response = services.postVehicleData("application/json", "Bearer $token", vehicleData)
        if (response.isSuccessful) {
            return SuccessResult(response.body())
        } else {
            val parseError = response.parseError()
            return ErrorWithCodeResult(response.code(), Gson().toJson(parseError.data))
        }
    }
}
