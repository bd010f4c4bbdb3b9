/*
 * Declares a single suspending fetch of master data that returns no value.
 */
package com.norlanex.masterdata

interface MasterDataFetcher {

    suspend fun fetchMasterData()
}
