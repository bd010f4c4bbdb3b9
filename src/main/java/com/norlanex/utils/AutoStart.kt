package com.norlanex.utils

import android.content.ComponentName
import android.content.Intent
import android.os.Build

/**
 * The intent that opens the phone maker's auto-start settings; callers show their prompt only when
 * some activity resolves it.
 */
object AutoStartIntents {
    fun getAutoStartIntent(): Intent = Intent().setComponent(
        when (Build.MANUFACTURER.lowercase()) {
            "xiaomi" -> ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            "oppo" -> ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
            "vivo" -> ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
            "letv" -> ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
            "honor" -> ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            else -> null
        }
    )
}

/** AutoStartIntents under the name and shape the home screen uses. */
object AutostartHelper {
    @JvmField val instance: AutostartHelper = this

    fun getAutostartIntent(): Intent = AutoStartIntents.getAutoStartIntent()
}
