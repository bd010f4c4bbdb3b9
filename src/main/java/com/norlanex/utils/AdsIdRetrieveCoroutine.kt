/*
 * Stores the device's advertising ID under "advertising_id" in AppPrefs, or an empty string if the
 * lookup throws; getAdvertisingIdInfo blocks, so retrieve must run off the main thread.
 */
package com.norlanex.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.norlanex.prefs.AppPrefs

internal class AdsIdRetrieveCoroutine(private val context: Context) {

    fun retrieve() {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val id = info.id
            AppPrefs.putString2("advertising_id", id)
        } catch (e: Exception) {
            AppPrefs.putString2("advertising_id", "")
        }
    }
}
