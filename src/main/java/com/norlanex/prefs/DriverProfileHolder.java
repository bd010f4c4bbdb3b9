package com.norlanex.prefs;

import com.norlanex.model.profile.CountryMdl;
import com.norlanex.model.profile.DriverProfileMdl;

/**
 * Holds one driver profile in a static field, so every caller shares the same value.
 */
public final class DriverProfileHolder {

    private static DriverProfileMdl driverProfile;
    public static final DriverProfileHolder instance = new DriverProfileHolder();

    private DriverProfileHolder() {
    }

    public final DriverProfileMdl getDriverProfile() {
        return driverProfile;
    }

    /**
     * Besides storing the profile, this writes its country code under "driver_country". A null
     * profile or country writes "".
     */
    public final void setDriverProfile(DriverProfileMdl driverProfileMdl) {
        driverProfile = driverProfileMdl;

        AppPrefs appPrefs = AppPrefs.INSTANCE;
        String code;
        CountryMdl country;

        if (driverProfileMdl != null) {
            country = driverProfileMdl.getCountry();
        } else {
            country = null;
        }

        if (country != null) {
            code = country.getCode();
        } else {
            code = null;
        }

        appPrefs.putString2("driver_country", code == null ? "" : code);
    }
}
