/*
 * Keeps five master-data lists cached in AppPrefs: vehicle types, vehicle colors, campaign cities,
 * banks and SIM types. fetchMasterData reads the stored last-fetch time and calls the five
 * endpoints one after another, but only when a cached list is null or three hours have passed. It
 * saves each list whose call returned Success. Afterwards it stores the current time as the new
 * last-fetch time, even when some calls did not succeed. Any exception is caught and printed, so
 * callers never see an error from this method.
 */
package com.norlanex.masterdata

import com.norlanex.prefs.AppPrefs
import com.norlanex.data.remote.MasterDataServicesApi
import com.norlanex.model.base.BaseMdlAuthV2
import com.norlanex.model.master_data.MasterDataMdl
import com.norlanex.utils.awaitSuspend
import com.norlanex.di.repository.ApiResult
import com.norlanex.di.repository.CallAwaiter
import com.norlanex.di.repository.Success
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.coroutineScope

class MasterDataRepository(
    private val masterDataServices: MasterDataServicesApi
) : MasterDataFetcher {
    override suspend fun fetchMasterData() {
        try {
            val lastFetchTime = AppPrefs.getLong("master_data_last_fetch_time")
            // Converts the stored epoch milliseconds to a local date-time in the device zone, so
            // the comparison with LocalDateTime.now() uses the same zone. For example, a last
            // fetch at 09:00 gives plus3H of 12:00. At 12:01 the refresh runs; at 11:59 it runs
            // only if a list is missing.
            val lastFetch = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(lastFetchTime),
                ZoneId.systemDefault()
            )
            val now = LocalDateTime.now()
            val plus3H = lastFetch.plusHours(3)
            // refresh when any cached list is missing or the last fetch is older than 3 hours
            if (AppPrefs.getVehicleTypes() == null
                || AppPrefs.getVehicleColors() == null
                || AppPrefs.getCampaignCityList() == null
                || AppPrefs.getBankList() == null
                || AppPrefs.getSimList() == null
                || now.isAfter(plus3H)
            ) {
                coroutineScope {
                    val vehicleType = awaitSuspend<ApiResult<out BaseMdlAuthV2<List<MasterDataMdl>>>> { CallAwaiter.await(masterDataServices.getVehicleType(), it) }
                    if (vehicleType is Success) {
                        // A Success whose data is null saves an empty list rather than skipping
                        // the save. A non-Success leaves the previously cached list untouched.
                        AppPrefs.saveVehicleTypes(vehicleType.data.data?.toMutableList() ?: mutableListOf())
                    }
                    val vehicleColor = awaitSuspend<ApiResult<out BaseMdlAuthV2<List<MasterDataMdl>>>> { CallAwaiter.await(masterDataServices.getVehicleColor(), it) }
                    if (vehicleColor is Success) {
                        AppPrefs.saveVehicleColors(vehicleColor.data.data?.toMutableList() ?: mutableListOf())
                    }
                    val campaignCity = awaitSuspend<ApiResult<out BaseMdlAuthV2<List<MasterDataMdl>>>> { CallAwaiter.await(masterDataServices.getCampaignCity(), it) }
                    if (campaignCity is Success) {
                        AppPrefs.saveCampaignCityList(campaignCity.data.data?.toMutableList() ?: mutableListOf())
                    }
                    val bank = awaitSuspend<ApiResult<out BaseMdlAuthV2<List<MasterDataMdl>>>> { CallAwaiter.await(masterDataServices.getBank(), it) }
                    if (bank is Success) {
                        AppPrefs.saveBankList(bank.data.data?.toMutableList() ?: mutableListOf())
                    }
                    val simType = awaitSuspend<ApiResult<out BaseMdlAuthV2<List<MasterDataMdl>>>> { CallAwaiter.await(masterDataServices.getSimType(), it) }
                    if (simType is Success) {
                        AppPrefs.saveSimList(simType.data.data?.toMutableList() ?: mutableListOf())
                    }

                    // save last fetch time
                    AppPrefs.putLong("master_data_last_fetch_time", System.currentTimeMillis())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
