/*
 * Forwards the stored model to the fragment's viewModel.validateProfile, suspending until that
 * call returns.
 */
package com.norlanex.core.profile.profile.profile_strength

import com.norlanex.model.ProfileValidatorMdl

class ProfileValidationCoroutine(
    private val parent: ProfileStep1Listener,
    private val mdl: ProfileValidatorMdl
) {
    suspend operator fun invoke() {
        parent.fragment.viewModel.validateProfile(mdl)
    }
}
