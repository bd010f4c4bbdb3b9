/*
 * Passes six okhttp3 request bodies, in constructor order, to the presenter's uploadDocuments
 * call.
 */
package com.norlanex.core.profile.papers

import okhttp3.RequestBody as p1

class SavePapersCoroutine(
    private val activity: EditPapersActivityV2,
    private val fieldOne: p1,
    private val fieldTwo: p1,
    private val fieldThree: p1,
    private val fieldFour: p1,
    private val fieldFive: p1,
    private val fieldSix: p1
) {
    suspend fun save() {
        val presenter = EditPapersActivityV2.getPresenterFrom(activity)
        // All six arguments have the same type, so swapping two still compiles, and the order must
        // match the presenter's parameters.
        presenter.uploadDocuments(fieldOne, fieldTwo, fieldThree, fieldFour, fieldFive, fieldSix)
    }
}
