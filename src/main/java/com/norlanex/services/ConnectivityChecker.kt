/*
 * Asks the system connectivity service, through the application context, for the active network.
 * It returns true only when one exists and is connected.
 */
package com.norlanex.services

import android.content.Context
import android.net.ConnectivityManager
import com.norlanex.NorlanexAPP

/**
 * Tells whether the device has a connected network.
 */
class ConnectivityChecker {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = NorlanexAPP.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
