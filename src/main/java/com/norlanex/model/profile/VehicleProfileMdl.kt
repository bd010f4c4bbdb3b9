/*
 * Holds a vehicle profile read by Gson and sorts it by the name of its type's brand's vehicle
 * class.
 */
package com.norlanex.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.norlanex.model.master_data.MasterDataMdl
import java.io.Serializable
import java.util.Locale

class VehicleProfileMdl : Serializable {

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
    @SerializedName("type")
    @Expose
    var type: MasterDataMdl? = null
    @SerializedName("color")
    @Expose
    var color: MasterDataMdl? = null
    @SerializedName("year")
    @Expose
    var year: Int? = null
    @SerializedName("license_number")
    @Expose
    var licenseNumber: String? = null
    @SerializedName("stnk_image")
    @Expose
    var stnkImage: String? = null

    /**
     * Lowercases the class name with the default locale before comparing it to "mobil"; a null
     * anywhere in the chain makes vehicleType null and the result false.
     */
    fun isCarClass(): Boolean {
        val vehicleType = type?.brand?.vehicleClass?.name?.toLowerCase(Locale.getDefault())

        return vehicleType == "mobil"
    }

    /**
     * Uses the same chain, matched against "motor", so both checks can be false at once.
     */
    fun isMotorcycleClass(): Boolean {
        val vehicleType = type?.brand?.vehicleClass?.name?.toLowerCase(Locale.getDefault())

        return vehicleType == "motor"
    }
}
