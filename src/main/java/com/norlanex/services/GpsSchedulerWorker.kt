/*
 * A self-rescheduling WorkManager job for location tracking. Each run first checks location
 * permission. If it is missing, the run stops the tracker service and posts a notification; if it
 * is granted, the run clears that notification and starts or stops the tracker service. The run
 * then submits a coordinate on the IO dispatcher and enqueues the next run under the unique name
 * "GpsScheduler". The companion's enqueue starts or replaces this chain, and cancel ends it and
 * stops the service.
 */
package com.norlanex.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlanex.R
import com.norlanex.prefs.AppPrefs
import com.norlanex.coordinate.CoordinateSubmitter
import com.norlanex.utils.AnalyticsTracker
import com.norlanex.utils.LocationPermissions
import com.norlanex.utils.RemoteConfigManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class GpsSchedulerWorker(appContext: Context, param: WorkerParameters) : CoroutineWorker(appContext, param), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so a CoordinateSubmitter definition must be
     * registered before it is read.
     */
    internal val repository by inject<CoordinateSubmitter>()

    /**
     * The steps run in order: the permission check and service toggle, then the coordinate
     * submission, then scheduling the next run with the default initial delay. The result is
     * success whether or not permission was granted, so the chain keeps going.
     */
    override suspend fun doWork(): Result {
        checkLocationPermission()

        postCoordinate()

        enqueue(applicationContext)

        return Result.success()
    }

    private suspend fun postCoordinate() {
        // coroutineScope suspends until the launched child finishes, so doWork reaches enqueue
        // only after the submission completes.
        coroutineScope {
            launch(Dispatchers.IO) {
                submitPostedCoordinate()
            }
        }
    }

    private fun showLocationPermissionNotification() {
        // Runtime permissions start at API 23, so older devices get no notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // Notification channels are required from API 26 on. Creating a channel whose ID already
        // exists does not add a second one, so repeating this on every run is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("tracker_channel_id", "tracker_channel",
                NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // Opens the app's system settings page so the user can grant the permission
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + applicationContext.packageName))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The fixed request code 10 together with FLAG_UPDATE_CURRENT reuses one PendingIntent
        // across runs.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(applicationContext, "tracker_channel_id")
            .setSmallIcon(R.drawable.home_app_icon)
            .setContentTitle("Location permission required")
            .setContentText("Izinkan akses untuk pencatatan titik koordinat")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notification = builder.build()
        Timber.d("Showing notif asking user to grant location permission")
        // The ID 101 is the same one cancelPermissionNotification clears, so a later run that
        // finds permission granted removes this notice.
        notificationManager.notify(101, notification)
    }

    private fun checkLocationPermission() {
        // When permission is missing, failures while stopping the service or notifying are only
        // logged, so doWork still continues to the submission.
        if (!LocationPermissions.isGranted(applicationContext)) {
            try {
                Timber.d("Location permission not granted, stopping TrackerService")
                AnalyticsTracker.instance.logEvent("location_permission_not_granted")
                val intent = Intent(applicationContext, TrackerService::class.java)
                applicationContext.stopService(intent)

                showLocationPermissionNotification()
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            cancelPermissionNotification()

            toggleTrackerService()
        }
    }

    /**
     * There are three cases. With no driver profile and the service running, it is stopped. When
     * the service is not running, it is started, even if the driver profile is null. When a
     * profile exists and the service is already running, nothing happens.
     */
    private fun toggleTrackerService() {
        val trackerServiceClassName = TrackerService::class.java.name
        val isServiceRunning = isServiceRunning(trackerServiceClassName)
        if (AppPrefs.getDriverProfile() == null && isServiceRunning) {
            val intent = Intent(applicationContext, TrackerService::class.java)
            applicationContext.stopService(intent)
        } else if (!isServiceRunning) {
            val intent = Intent(applicationContext, TrackerService::class.java)
            // From API 26 on, a service started from the background must use
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.d("[Tracker] start foreground service")
                try {
                    applicationContext.startForegroundService(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            } else {
                Timber.d("[Tracker] start background service")
                applicationContext.startService(intent)
            }
        }
    }

    private fun cancelPermissionNotification() {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.cancel(101)
    }

    private fun isServiceRunning(serviceClassName: String): Boolean {
        var isRunning = false
       try {
           // The scan covers at most 50 entries. On newer Android versions this call returns only
           // the caller's own services, which is enough here because the class name checked is
           // this app's TrackerService.
           val runningServices = (applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(50)
           for (runningService in runningServices) {
               if (runningService.service.className == serviceClassName) {
                   isRunning = true
                   val isForeground = runningService.foreground
               }
           }
       } catch (exception: Exception) {
           Timber.e(exception)
       }
        return isRunning
    }

    companion object {
        // isEnqueue delays the work by the configured interval; otherwise it runs right away
        fun enqueue(appContext: Context, isEnqueue: Boolean = true) {
            // The interval is in seconds, and any value of 60 or less becomes 300. For example, 0
            // gives 300 and 61 stays 61.
            var interval = RemoteConfigManager.instance.getLong("post_coordinate_interval")
            if (interval <= 60) {
                interval = 300
            }
            Timber.d("enqueueing, worker will start in next ${interval}s")
            val builder = OneTimeWorkRequestBuilder<GpsSchedulerWorker>().apply {
                if (isEnqueue) {
                    setInitialDelay(interval, TimeUnit.SECONDS)
                }
            }
            val gpsWork = builder.build()
            // REPLACE keeps at most one GpsScheduler request. A new call supersedes any pending
            // one instead of adding another.
            WorkManager.getInstance(appContext).enqueueUniqueWork("GpsScheduler", ExistingWorkPolicy.REPLACE, gpsWork)
        }

        fun cancel(appContext: Context) {
            Timber.d("cancelling enqueued worker & stop tracker service")
            // Cancelling the unique work removes the pending run, which breaks the chain that
            // doWork keeps re-enqueuing.
            WorkManager.getInstance(appContext).cancelUniqueWork("GpsScheduler")
            val intent = Intent(appContext, TrackerService::class.java)
            appContext.stopService(intent)

            AnalyticsTracker.instance.logEvent("cancel_gps_scheduler_worker")
        }
    }
}
