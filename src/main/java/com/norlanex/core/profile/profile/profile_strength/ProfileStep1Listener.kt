package com.norlanex.core.profile.profile.profile_strength

/**
 * The step-1 fragment whose presenter ProfileValidationCoroutine calls.
 */
class ProfileStep1Listener(val fragment: ProfileStrengthStep1Fragment)
