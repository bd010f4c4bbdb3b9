/*
 * Forwards the stored model to the fragment's viewModel.validateVehicle, suspending until that
 * call returns.
 */
package com.norlanex.core.profile.profile.profile_strength

import com.norlanex.model.VehicleValidatorMdl

class VehicleValidationCoroutine(
    private val parent: VehicleStepListener,
    private val mdl: VehicleValidatorMdl
) {
    suspend operator fun invoke() {
        parent.fragment.viewModel.validateVehicle(mdl)
    }
}
