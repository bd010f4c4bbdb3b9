package com.norlanex.core.home.support

class PostCoordinateCoroutine(val presenter: HomePresenterV3) {

    /**
     * With no try here, an exception from submitCoordinateData reaches the caller.
     */
    suspend fun postCoordinate() {
        HomePresenterV3.getCoordinateRepo(presenter).submitCoordinateData()

    }
}
