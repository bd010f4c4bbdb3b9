/*
 * Holds seven request bodies and, when invoked, passes them to the fragment presenter's
 * submitStep4, suspending until it returns.
 */
package com.norlanex.core.profile.profile.profile_strength

import okhttp3.RequestBody as p1

class ShowConfirmationCoroutine(
    private val parent: ConfirmationDialogClick,
    private val dataOne: p1,
    private val dataTwo: p1,
    private val dataThree: p1,
    private val dataFour: p1,
    private val dataFive: p1,
    private val dataSix: p1,
    private val dataSeven: p1
) {
    suspend operator fun invoke() {
        // The argument order must match submitStep4, which forwards the bodies positionally to
        // PapersValidatorRequest.
        parent.fragment.presenter.submitStep4(
            dataOne,
            dataTwo,
            dataThree,
            dataFour,
            dataFive,
            dataSix,
            dataSeven
        )
    }
}
