package com.norlanex.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

/**
 * Asks the user to exempt the app from battery optimization, unless it already is, so tracking
 * keeps running in the background.
 */
object BatteryOptimizer {
    @SuppressLint("BatteryLife")
    fun requestExemption(activity: Activity) {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
            try {
                activity.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/** BatteryOptimizer under the names the login screens use. */
object BatteryUtils {
    fun ignoreOptimizations(activity: Activity) = BatteryOptimizer.requestExemption(activity)

    fun requestIgnoreOptimization(activity: Activity) = BatteryOptimizer.requestExemption(activity)
}
