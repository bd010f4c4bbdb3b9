/*
 * Runs the bank check by handing the stored model to the fragment's viewModel.validateBank and
 * suspending until it returns.
 */
package com.norlanex.core.profile.profile.profile_strength

import com.norlanex.model.BankValidatorMdl

class BankValidationCoroutine(
    private val parent: BankStepListener,
    private val mdl: BankValidatorMdl
) {
    suspend operator fun invoke() {
        parent.fragment.viewModel.validateBank(mdl)
    }
}
