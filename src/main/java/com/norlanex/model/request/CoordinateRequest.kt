/*
 * Builds the coordinate upload body, which pairs the check-in list (sent under "data") with a
 * country code resolved through a fallback chain.
 */
package com.norlanex.model.request

import android.content.Context
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.DriverProfileHolder
import com.norlanex.model.CheckInMdl
import com.norlanex.services.TrackerService
import com.google.gson.annotations.SerializedName as c

data class CoordinateRequest(
    @c("country_code")
    var countryCode: String,

    @c("data")
    var coordinates: List<CheckInMdl>

){
    companion object {
        fun generateRequest(context: Context,coordinates: List<CheckInMdl>):CoordinateRequest{
            // The first choice is the code geocoded from the first check-in; an empty list or a
            // null result gives "".
            var countryCode = coordinates.firstOrNull()?.let { checkInMdl ->
                checkInMdl.let { coordinate ->
                    TrackerService.getCountryCodeFromLocation(context, coordinate.latitude, coordinate.longitude)
                }
            } ?: ""

            // Each fallback runs only while the code is still empty: the driver profile's country
            // first, then the stored driver_country value.
            if(countryCode.isEmpty()){
                countryCode = DriverProfileHolder.getDriverProfile()?.country?.code ?: ""
            }

            if(countryCode.isEmpty()){
                countryCode = AppPrefs.getString("driver_country")
            }

            // The code may still be empty if all three sources gave nothing.
            return CoordinateRequest(countryCode,coordinates)
        }
    }

}
