package com.norlanex.services

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.CoordinateRepository
import com.norlanex.data.local.room.GpsEntity
import com.norlanex.utils.AnalyticsTracker
import com.norlanex.utils.LocationPermissions
import com.norlanex.utils.RemoteConfigManager

import timber.log.Timber as AppLog

import org.koin.android.ext.android.inject

import java.util.Locale

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class TrackerService : Service(),
    LocationListener,
    SensorEventListener {

    companion object {
        private var lastLocation: Location? = null

        /**
         * Null coordinates are looked up as 0.0. No match, or any exception such as an I/O failure
         * during the blocking lookup, gives "".
         */
        fun getCountryCode(
            context: Context,
            lat: Double?,
            lon: Double?,
        ): String {
            val geocoder = Geocoder(context, Locale.getDefault())
            return try {
                val latitude = lat ?: 0.0
                val longitude = lon ?: 0.0

                val addresses: List<Address> = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1
                )

                addresses.firstOrNull()?.countryCode.orEmpty()
            } catch (e: Exception) {
                ""
            }
        }

        fun getCountryCodeFromLocation(context: Context, lat: Double?, lon: Double?) = getCountryCode(context, lat, lon)
    }

    private val gpsDao by inject<CoordinateRepository>()
    private val locationManager: LocationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    /**
     * Fused results pass through the same onLocationChanged as LocationManager fixes, so both
     * paths share one filter and one lastLocation.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            onLocationChanged(locationResult.lastLocation ?: return)
        }
    }
    private var notificationManager: NotificationManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var azimuth = 0f
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private var orientationDegrees: Float = 0f
    private var declination: Float = 0f
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)
    private var hasRotationMatrix = false
    private var minTimeMs: Long = 5000 //5 Seconds
    private var minDistance: Float = 1000f

    init {
        // screen on/off filter, built but never registered
        IntentFilter(Intent.ACTION_SCREEN_ON).apply { addAction(Intent.ACTION_SCREEN_OFF) }
    }

    private val powerSaveReceiver = PowerSaveModeReceiver()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Thresholds load first because startTracking, run later from onStartCommand, passes
        // minTimeMs into the location requests.
        loadSettings()
        startForegroundNotification()
        registerSensors()

        val powerSave = IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        registerReceiver(powerSaveReceiver, powerSave)
    }

    override fun onDestroy() {
        // All teardown steps share one try, so an exception in one skips the rest. super.onDestroy
        // always runs.
        try {
            notificationManager?.cancel(1)
            wakeLock?.release()
            unregisterReceiver(powerSaveReceiver)
            sensorManager?.unregisterListener(this)
            locationManager.removeUpdates(this)
            fusedLocationClient.removeLocationUpdates(locationCallback)
            AppLog.i("onDestroy: destroy Tracker Service")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun loadSettings() {
        // The remote value is in seconds, so 10 becomes 10000 ms. Zero or a negative value keeps
        // the 5000 ms default.
        val trackerInterval = RemoteConfigManager.instance.getLong("gps_interval_validation")
        if (trackerInterval > 0) {
            minTimeMs = trackerInterval * 1000
        }

        val distance = RemoteConfigManager.instance.getLong("distance_gps_validation")
        // The remote value is multiplied by 10 to get metres, so 50 becomes 500 m. Zero or a
        // negative value keeps the 1000 m default.
        if (distance > 0) {
            minDistance = distance * 10f
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        super.onStartCommand(intent, flags, startId)
        startTracking()
        AppLog.i("onStartCommand: start Tracker Service")
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null.
        return START_STICKY
    }

    /**
     * After the task is swiped away, a one-shot PendingIntent fired by an alarm starts this
     * service again.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        val restartService = Intent(this, TrackerService::class.java)
        val restartServicePI = PendingIntent.getService(
            applicationContext, 1, restartService,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmService = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmService[AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L] =
            restartServicePI

        AppLog.i("onTaskRemoved: remove Tracker Service")
    }

    @SuppressLint("WakelockTimeout")
    private fun startTracking() {
        // API 26 and above use the fused provider. Older devices use LocationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFusedTracking()
        } else {
            startLocationManagerTracking()
        }
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "norlanex:TrackerServiceWakeLock"
        )
        // A partial wake lock with no timeout keeps the CPU running until it is released in
        // onDestroy.
        wakeLock?.acquire()
    }

    private fun startFusedTracking() {
        AppLog.i("Tracking via Fused Location Provider")
        // Without permission nothing is requested and only an error is logged.
        if (LocationPermissions.hasLocationPermission(this)) {
            val locationRequest = LocationRequest()
            locationRequest.setInterval(minTimeMs)
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // Updates arrive on the main looper.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            AnalyticsTracker.instance.logEvent("start_tracking_location_flp")
        } else {
            AppLog.e(java.lang.Exception("Tracker Service: missing location permission"))
        }
    }

    private fun startLocationManagerTracking() {
        AppLog.i("Tracking via Location Manager")
        if (LocationPermissions.hasLocationPermission(this)) {

            if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                // A minimum distance of 0 leaves all distance filtering to onLocationChanged. Each
                // provider is requested only if the device lists it, because requesting an unknown
                // provider throws.
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    minTimeMs,
                    0F,
                    this,
                )
            }

            // Both providers deliver to the same listener, so their fixes interleave and each one
            // is judged against whichever arrived last.
            if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    minTimeMs,
                    0F,
                    this
                )
            }

            AnalyticsTracker.instance.logEvent("start_tracking_location_lm")
        } else {
            AppLog.e(java.lang.Exception("Tracker Service: missing location permission"))
        }
    }

    /**
     * Runs only when stopService is called on this service itself, used as a Context.
     */
    override fun stopService(name: Intent): Boolean {
        sensorManager?.unregisterListener(this)
        unregisterReceiver(powerSaveReceiver)
        locationManager.removeUpdates(this)
        fusedLocationClient.removeLocationUpdates(locationCallback)
        AppLog.i("stopService: stop Tracker Service")
        return super.stopService(name)
    }

    private fun startForegroundNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val CHANNEL_ID = "tracker_channel_id"
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    "tracker_channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)

                val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("")
                    .build()
                // On API 26 and above, startForeground with id 1 promotes the service. Below 26 no
                // notification is posted here. Any failure is only printed.
                startForeground(1, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLocationChanged(location: Location) {
        // The stored timestamp is Unix seconds as a string, whereas Location.time is in
        // milliseconds.
        val currentTimestampSecond = System.currentTimeMillis() / 1000L
        val currentTimestamp = currentTimestampSecond.toString()
        val isFromMock = location.isFromMockProvider
        // An exception anywhere in here skips the lastLocation update.
        try {
            // lastLocation lives in the companion, so it outlives a service instance within the
            // process. After a restart, the first fix is compared with the previous instance's
            // last one. Only a null reference stores the fix as it is, with no speed or bearing.
            if (lastLocation == null) {
                lastLocation = location
                AppLog.i("last loc lat ${location.latitude.toString()}, lon ${location.longitude.toString()}")
                try {
                    gpsDao.saveCoordinate(
                        GpsEntity(
                            localTimestamp = currentTimestamp,
                            lat = location.latitude,
                            lon = location.longitude,
                            isMock = isFromMock,
                            bearingSource = LocationSource.GPS.label
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // distanceTo is in metres. Both branches use the same gate and speed limit. They
                // differ only in the speed values and source labels they write.
                if (lastLocation!!.distanceTo(location) >= minDistance) {
                    /*greater than threshold */
                    val timeDiff = location.time - lastLocation!!.time
                    val accuracyDiff = (location.accuracy - lastLocation!!.accuracy).toInt()
                    // Taken together the three clauses accept any fix with a later timestamp whose
                    // accuracy radius grew by no more than 200 m, truncated to whole metres. The
                    // first two clauses never widen that. A rejected fix returns before
                    // lastLocation moves, so the next fix is still measured against the old
                    // reference.
                    if (!(timeDiff >= minTimeMs && accuracyDiff < 0
                                || timeDiff > 0 && accuracyDiff <= 0
                                || timeDiff > 0 && accuracyDiff <= 200)
                    ) {
                        return
                    }
                    val dbDistanceReference = AppPrefs.getEvalString(AppPrefs.getDistanceKey())
                    val distanceReference = dbDistanceReference?.toDoubleOrNull() ?: 0.0
                    // metres per whole second elapsed
                    val speed = lastLocation!!.distanceTo(location)
                        .toDouble() / ((location.time - lastLocation!!.time) / 1000L)
                    // The divisor is whole seconds, so fixes less than 1000 ms apart give Infinity
                    // or NaN, which fails this check. 40 m/s is 144 km/h: 1200 m in 20 s is 60
                    // m/s, so nothing is saved, yet lastLocation still advances below.
                    if (speed <= 40) {
                        val dataDistance = distanceReference.roundToInt()
                        // Writes the stored reference back as a whole number by rounding, so
                        // "12.6" becomes "13". A missing or non-numeric value becomes "0".
                        AppPrefs.putEvalString(AppPrefs.getDistanceKey(), "$dataDistance")
                        try {
                            // Bearing sources are tried in this order: reported, computed from the
                            // two fixes, compass, then formula. Each check needs a value strictly
                            // above 0, so a bearing of exactly 0 falls through to the next source.
                            // Rows here hold the previous fix's coordinates and the speed the fix
                            // reports.
                            if (location.hasBearing() && location.bearing > 0.0f) {
                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = lastLocation!!.latitude,
                                        lon = lastLocation!!.longitude,
                                        speedMs = location.speed.toDouble(),
                                        bearing = location.bearing.toDouble(),
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.GPS.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                added lat ${location.latitude}, lon ${location.longitude}, 
                                speed $speed, bearing ${location.bearing.toDouble()}, acc ${location.accuracy}
                                """.trimIndent()
                                )
                            } else if (lastLocation!!.bearingTo(location) > 0.0f) {

                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = lastLocation!!.latitude,
                                        lon = lastLocation!!.longitude,
                                        speedMs = location.speed.toDouble(),
                                        bearing = lastLocation!!.bearingTo(location).toDouble(),
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.GPS.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                added lat ${location.latitude}, lon ${location.longitude}, 
                                speed $speed, bearing ${lastLocation?.bearingTo(location)?.toDouble()}, 
                                acc ${location.accuracy}
                                """.trimIndent()
                                )
                            } else if (hasRotationMatrix && azimuth > 0.0f) {

                                // azimuth is written by the sensor listener and only changes while
                                // getRotationMatrix succeeds.
                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = lastLocation!!.latitude,
                                        lon = lastLocation!!.longitude,
                                        speedMs = speed,
                                        bearing = azimuth.toDouble(),
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.COMPASS.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                added lat ${location.latitude}, lon ${location.longitude}, 
                                speed $speed, bearing ${azimuth.toDouble()}, acc ${location.accuracy}
                                """.trimIndent()
                                )
                            } else {

                                // This fallback bearing converts the coordinates to radians first. This
                                // branch alone stores the current fix's coordinates rather than
                                // the previous ones.
                                val dLon = Math.toRadians(location.longitude - lastLocation!!.longitude)
                                val lat1 = Math.toRadians(lastLocation!!.latitude)
                                val lat2 = Math.toRadians(location.latitude)
                                val y = sin(dLon) * cos(lat2)
                                val x = cos(lat1) *
                                        sin(lat2) - sin(lat1) *
                                        cos(lat2) * cos(dLon)

                                var brng = atan2(y, x)
                                brng = Math.toDegrees(brng)
                                // (brng + 360) % 360 maps atan2's -180..180 into [0, 360), so -90
                                // becomes 270, and 0 stays 0.
                                val bearing = (brng + 360) % 360

                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = location.latitude,
                                        lon = location.longitude,
                                        speedMs = speed,
                                        bearing = bearing,
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.FORMULA.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                added lat ${location.latitude}, lon ${location.longitude}, 
                                speed $speed, bearing $bearing, acc ${location.accuracy}
                                """.trimIndent()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    /* less than threshold */
                    val timeDiff = location.time - lastLocation!!.time
                    val accuracyDiff = (location.accuracy - lastLocation!!.accuracy).toInt()
                    if (!(timeDiff >= minTimeMs && accuracyDiff < 0
                                || timeDiff > 0 && accuracyDiff <= 0
                                || timeDiff > 0 && accuracyDiff <= 200)
                    ) {
                        return
                    }
                    val dbDistanceReference = AppPrefs.getEvalString(AppPrefs.getDistanceKey())
                    val distanceReference = dbDistanceReference?.toDoubleOrNull() ?: 0.0
                    val distance = lastLocation!!.distanceTo(location).toDouble()
                    // metres per whole second elapsed
                    val speed = distance / ((location.time - lastLocation!!.time) / 1000L)
                    // Same limit as above, with the same whole-second divisor, so sub-second fixes
                    // are never saved.
                    if (speed <= 40) {
                        // Same write-back, but toInt truncates, so "12.6" becomes "12".
                        AppPrefs.putEvalString(
                            AppPrefs.getDistanceKey(),
                            "${(distanceReference.toInt())}"
                        )
                        try {
                            if (location.hasBearing() && location.bearing > 0.0f) {
                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = lastLocation!!.latitude,
                                        lon = lastLocation!!.longitude,
                                        speedMs = speed,
                                        bearing = location.bearing.toDouble(),
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.GPS.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                    added lat ${location.latitude}, lon ${location.longitude}, 
                                    speed $speed, bearing ${location.bearing.toDouble()}, 
                                    acc ${location.accuracy}
                                    """.trimIndent()
                                )
                            } else if (lastLocation!!.bearingTo(location) > 0.0f) {
                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = lastLocation!!.latitude,
                                        lon = lastLocation!!.longitude,
                                        speedMs = speed,
                                        bearing = lastLocation!!.bearingTo(location).toDouble(),
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.GPS.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                    added lat ${location.latitude}, lon ${location.longitude}, 
                                    speed $speed, bearing ${lastLocation?.bearingTo(location)?.toDouble()}, 
                                    acc ${location.accuracy}
                                    """.trimIndent()
                                )
                            } else if (hasRotationMatrix && azimuth > 0.0f) {
                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = lastLocation!!.latitude,
                                        lon = lastLocation!!.longitude,
                                        speedMs = speed,
                                        bearing = azimuth.toDouble(),
                                        isMock = isFromMock,
                                        bearingSource = LocationSource.GPS.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                added lat ${location.latitude}, lon ${location.longitude}, 
                                speed $speed, bearing ${azimuth.toDouble()}, acc ${location.accuracy}
                                """.trimIndent()
                                )
                            } else {
                                val dLon = Math.toRadians(location.longitude - lastLocation!!.longitude)
                                val lat1 = Math.toRadians(lastLocation!!.latitude)
                                val lat2 = Math.toRadians(location.latitude)
                                val y = sin(dLon) * cos(lat2)
                                val x = cos(lat1) *
                                        sin(lat2) - sin(lat1) *
                                        cos(lat2) * cos(dLon)

                                var brng = atan2(y, x)
                                brng = Math.toDegrees(brng)
                                // Same mapping as above: -90 becomes 270.
                                val bearing = (brng + 360) % 360

                                val source = LocationSource.GPS
                                gpsDao.saveCoordinate(
                                    GpsEntity(
                                        localTimestamp = currentTimestamp,
                                        lat = location.latitude,
                                        lon = location.longitude,
                                        speedMs = speed,
                                        bearing = bearing,
                                        isMock = isFromMock,
                                        bearingSource = source.label,
                                    )
                                )
                                AppLog.i(
                                    """
                                added lat ${location.latitude}, lon ${location.longitude}, 
                                speed $speed, bearing $bearing, acc ${location.accuracy}
                                """.trimIndent()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Reached for every fix that passed the gate, whether or not a row was saved,
                // including fixes over 40 m/s and failed saves.
                lastLocation = location
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.i("onLocationChanged "+e.message)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    private fun registerSensors() {
        try {
            sensorManager = (getSystemService(Context.SENSOR_SERVICE) as SensorManager).apply {
                accelerometer = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                magnetometer = getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

                registerListener(
                    this@TrackerService,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
                registerListener(
                    this@TrackerService,
                    magnetometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        try {
            // Sensor callbacks update the shared arrays and azimuth while holding the service's
            // monitor.
            synchronized(this) {
                // low-pass filter weights for the raw sensor values
                val alpha = 0.97f
                val betha = 1 - alpha

                if (event != null) {
                    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        // Exponential low-pass: each step keeps 97% of the old value and adds 3%
                        // of the new one. Starting at 0, a steady reading of 9.81 gives 0.294
                        // after one event.
                        gravity[0] = alpha * gravity[0] + betha * event.values[0]
                        gravity[1] = alpha * gravity[1] + betha * event.values[1]
                        gravity[2] = alpha * gravity[2] + betha * event.values[2]
                    }

                    if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                        geomagnetic[0] = alpha * geomagnetic[0] + betha * event.values[0]
                        geomagnetic[1] = alpha * geomagnetic[1] + betha * event.values[1]
                        geomagnetic[2] = alpha * geomagnetic[2] + betha * event.values[2]
                    }

                    // Recomputed on every event from either sensor. Until both filtered vectors
                    // grow from zero, this can return false, and azimuth then keeps its last
                    // value.
                    hasRotationMatrix = SensorManager.getRotationMatrix(
                        rotationMatrix,
                        inclinationMatrix,
                        gravity,
                        geomagnetic
                    )

                    if (hasRotationMatrix) {
                        val orientation = FloatArray(3)
                        SensorManager.getOrientation(rotationMatrix, orientation)


                        orientationDegrees =
                            Math.toDegrees(orientation[0].toDouble()).toFloat()
                        orientationDegrees += declination
                        // orientation[0] is in radians in -π..π. After conversion this wraps into
                        // [0, 360), so -90 becomes 270.
                        orientationDegrees = (orientationDegrees + 360) % 360
                        azimuth = orientationDegrees
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * label is the string stored in bearingSource, so renaming one changes the persisted values.
     */
    enum class LocationSource(
        val label: String,
    ) {
        FORMULA("formula"),
        GPS("gps"),
        COMPASS("compass"),
    }
}

/** Builds a fix as the tracker records it; the repository fills in the profile fields. */
private fun GpsEntity(localTimestamp: String, lat: Double, lon: Double, speedMs: Double? = null, bearing: Double? = null,
                      isMock: Boolean, bearingSource: String): GpsEntity =
    GpsEntity(null, localTimestamp, null, null, null, "", null, lat, lon, speedMs, bearing, isMock, bearingSource)
