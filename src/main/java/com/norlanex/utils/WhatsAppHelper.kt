/*
 * Opens a WhatsApp chat with a number taken from remote config, prefilled with text such as the
 * driver summary that buildDriverInfoText assembles. If the WhatsApp package can't be found or
 * opened, an in-app warning banner is shown instead.
 */
package com.norlanex.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.norlanex.R
import com.norlanex.model.profile.DriverProfileMdl

object WhatsAppHelper {

    // The configured number drops its first character, which is replaced by the +62 country code
    private fun buildWhatsAppUrl(text: String): String =
        "https://api.whatsapp.com/send?phone=+62${RemoteConfigManager.instance.getString("pejer_whatsapp_number").removeRange(0, 1)}&text=${Uri.encode(text)}"

    /**
     * A missing profile or nested field prints as an empty value, so every label line is always
     * present.
     */
    fun buildDriverInfoText(driverProfile: DriverProfileMdl?): String =
        "Nama : ${driverProfile?.name.orEmpty()}\n" +
                "Email : ${driverProfile?.email.orEmpty()}\n" +
                "Plat No : ${driverProfile?.vehicle?.licenseNumber.orEmpty()}\n" +
                "Campaign : ${driverProfile?.assignment?.campaign?.name.orEmpty()}\n" +
                "Jenis Kendaraan : ${driverProfile?.vehicle?.type?.name.orEmpty()}\n" +
                "Status GTI/TPI : ${driverProfile?.driverChannel?.name.orEmpty()}\n" +
                "Kota : ${driverProfile?.city?.name.orEmpty()}"

    fun sendToPejerWhatsApp(activity: Activity, text: String) {
        try {
            // Throws when WhatsApp is not installed, which jumps to the warning; a failing
            // startActivity ends there too.
            activity.packageManager?.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            val uri = Intent(Intent.ACTION_VIEW)
            uri.setPackage("com.whatsapp")
            uri.data = Uri.parse(buildWhatsAppUrl(text))
            activity.startActivity(uri)
        } catch (ignored: Exception) {
            UiUtils.showAlert(activity, "Warning", activity.getString(R.string.whatsapp_not_installed), R.color.colorAccent)
        }
    }

    fun sendToWhatsApp(activity: Activity, text: String) = sendToPejerWhatsApp(activity, text)
}
