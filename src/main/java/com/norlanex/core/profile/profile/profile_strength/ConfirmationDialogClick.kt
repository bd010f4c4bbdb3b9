package com.norlanex.core.profile.profile.profile_strength

/**
 * The papers-step fragment whose presenter ShowConfirmationCoroutine calls.
 */
class ConfirmationDialogClick(val fragment: ProfileStrengthStep4Fragment)
