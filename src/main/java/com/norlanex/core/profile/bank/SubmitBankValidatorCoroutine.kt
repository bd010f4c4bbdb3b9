/*
 * Fetches the presenter for the given activity and hands it the bank validator model, inside a
 * suspend call.
 */
package com.norlanex.core.profile.bank

import com.norlanex.model.BankValidatorMdl

class SubmitBankValidatorCoroutine(
    private val activity: EditBankActivityV2,
    private val validator: BankValidatorMdl
) {
    suspend fun submit() {
        val presenter = EditBankActivityV2.getPresenterFor(activity)
        presenter.updateBankDetails(validator)
    }
}
