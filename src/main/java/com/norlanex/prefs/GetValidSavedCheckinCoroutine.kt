/*
 * Loads the valid saved coordinates and converts them to CheckInMdl. It sorts them with
 * CheckInTimestampComparator and thins them, so the points it keeps are at least a
 * remote-configured interval apart.
 */
package com.norlanex.prefs

import com.norlanex.model.CheckInMdl
import com.norlanex.utils.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope

class GetValidSavedCheckinCoroutine (private val helper: CoordinateRepository) : suspend (CoroutineScope) -> List<CheckInMdl> {

    override suspend fun invoke(scope: CoroutineScope): List<CheckInMdl> = execute()

    fun execute() : List<CheckInMdl>{

        val checkInData = helper.getValidCoordinates().map {
            CheckInMdl(
                it.latitude,
                it.longitude,
                it.deviceTimestamp,
                it.heading,
                it.speed,
                it.isMockLocation,
                it.source,
                it.driverId,
                it.vehicleClass,
                it.campaignId,
                it.assignmentId
            )
        }.sortedWith(CheckInTimestampComparator())

        //Remove Redundant Data Point
        val minInterval = RemoteConfigManager.getLong("gps_interval_validation")
        val validationData = mutableListOf<CheckInMdl>()
        val redundantData = mutableListOf<CheckInMdl>()
        // Each point is compared with the last kept point, not with the previous one. With an
        // interval of 5 and times 0, 3, 7, point 3 is dropped (3 − 0 < 5) and 7 is kept (7 − 0 ≥
        // 5).
        checkInData.forEachIndexed{ index, checkIn ->
            val timeo  = helper.parseDeviceTimestamp(checkIn)
            val timeo1 = helper.parseDeviceTimestamp(validationData.lastOrNull())
            val checkTime = timeo - timeo1
            // The first point is kept whatever the time difference, so the comparison only filters
            // the later points.
            if(index == 0 || (index > 0 && checkTime >= minInterval)){
                validationData.add(checkIn)
            } else {
                redundantData.add(checkIn)
            }
        }
        println("Redundant Data Size: ${redundantData.count()}")

        return validationData
    }

}
