package com.norlanex.utils

import android.content.ComponentName
import android.content.Intent

/**
 * The intent that opens the phone maker's auto-start settings; callers show their prompt only when
 * some activity resolves it.
 */
object AutoStartIntents {
    fun getAutoStartIntent(): Intent = Intent().setComponent(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
    )
}

/** AutoStartIntents under the name and shape the home screen uses. */
object AutostartHelper {
    @JvmField val instance: AutostartHelper = this

    fun getAutostartIntent(): Intent = AutoStartIntents.getAutoStartIntent()
}
