/*
 * Suspends while the presenter's coordinate repository submits its coordinate data.
 */
package com.norlanex.core.home.support

class PostCoordinateCoroutine(val presenter: AuthPresenter) {

    suspend fun postCoordinate() {
        AuthPresenter.getCoordinateRepo(presenter).submitCoordinateData()

    }
}
