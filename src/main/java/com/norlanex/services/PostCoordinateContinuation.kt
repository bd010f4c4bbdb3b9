/*
 * Extension on GpsSchedulerWorker that has its repository submit coordinate data.
 */
package com.norlanex.services

internal suspend fun GpsSchedulerWorker.submitPostedCoordinate() {
    repository.submitCoordinateData()
}
