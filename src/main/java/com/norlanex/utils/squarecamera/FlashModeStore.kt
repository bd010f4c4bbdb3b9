/*
 * The flash mode is read and written as one string in the private "squarecamera" preferences file.
 */
package com.norlanex.utils.squarecamera

import android.content.Context
import android.hardware.Camera

/** Keeps the camera's last flash mode; auto until one is saved. */
@Suppress("DEPRECATION")
object FlashModeStore {
    private const val PREFS = "squarecamera"
    private const val KEY = "flash_mode"

    /**
     * A missing key falls back to FLASH_MODE_AUTO, so neither this nor loadFlashMode returns null.
     */
    fun getFlashMode(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: Camera.Parameters.FLASH_MODE_AUTO

    fun loadFlashMode(context: Context): String? = getFlashMode(context)

    fun saveFlashMode(context: Context, flashMode: String) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, flashMode).apply()
    }
}
