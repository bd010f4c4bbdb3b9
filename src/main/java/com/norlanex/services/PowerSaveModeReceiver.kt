package com.norlanex.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import timber.log.Timber

/**
 * Logs each switch of the battery saver while TrackerService runs, since it slows location
 * updates.
 */
class PowerSaveModeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        Timber.i("Power save mode: ${powerManager.isPowerSaveMode}")
    }
}
