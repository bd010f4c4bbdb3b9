package com.norlanex.core.profile.profile.profile_strength

/**
 * The vehicle-step fragment whose presenter VehicleValidationCoroutine calls.
 */
class VehicleStepListener(val fragment: VehicleStepTwoFragment)
