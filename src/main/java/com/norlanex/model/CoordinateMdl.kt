/*
 * Plain holder for one recorded coordinate. device_timestamp, latitude, longitude, mock_location
 * and source have no defaults and must be given when it is built.
 */
package com.norlanex.model

data class CoordinateMdl  (
    var _id:Int=0,
    var device_timestamp:String,
    var assignment_id:String? = null,
    var campaign_id:String? = null,
    var driver_id:String? = null,
    var app_version:String = "",
    var vehicle_class:String? = null,
    var latitude:Double,
    var longitude:Double,
    var speed:Double=0.0,
    var heading: Double=0.0,
    var mock_location:Boolean,
    var source:String
)
