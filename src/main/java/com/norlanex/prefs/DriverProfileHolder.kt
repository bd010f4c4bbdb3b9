package com.norlanex.prefs

import com.norlanex.model.profile.DriverProfileMdl

/**
 * Holds one driver profile in a static field, so every caller shares the same value.
 */
object DriverProfileHolder {
    private var driverProfile: DriverProfileMdl? = null

    /** The same object under the names its callers reach it by. */
    @JvmField val instance: DriverProfileHolder = this
    @JvmField val Companion: DriverProfileHolder = this

    @JvmStatic fun getDriverProfile(): DriverProfileMdl? {
        return driverProfile
    }

    /**
     * Besides storing the profile, this writes its country code under "driver_country". A null
     * profile or country writes "".
     */
    @JvmStatic fun setDriverProfile(driverProfileMdl: DriverProfileMdl?) {
        driverProfile = driverProfileMdl
        val appPrefs = AppPrefs
        val code = driverProfileMdl?.country?.code
        appPrefs.putString2("driver_country", code ?: "")
    }
}
