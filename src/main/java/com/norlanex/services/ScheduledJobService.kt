/*
 * Runs as a scheduled dispatcher job that refreshes one ongoing status notification for the
 * signed-in driver profile and may open a reporting pop-up. Each run reads state from AppPrefs and
 * NotifReportingRepository, and picks the notification content from one of three sources: the
 * campaign end, the first stored report or the next evaluation asset. The time-of-day windows
 * checked by isWithinWindow then narrow that content further. There is a single notify call with
 * id 100, so each run replaces the notification left by the previous one. After posting, a
 * separate check looks at approved assignments whose campaign ends within three days and resets
 * AppPrefs flags if that check fails.
 */
package com.norlanex.services

import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.format.TextUtils2
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.utils.date.DateFormatterHolder
import java.util.Random

class ScheduledJobService : JobService() {
    /**
     * Windows are "HH:mm" pairs of start and end, read by isWithinWindow, which excludes both
     * boundary minutes; with dayHours, 05:01 and 21:59 count as inside but 05:00 and 22:00 do not.
     */
    private val dayHours = arrayOf("05:00", "22:00")
    private val lateNightHours = arrayOf("22:01", "23:59")
    private val earlyMorningHours = arrayOf("00:00", "04:59")

    override fun onStartJob(job: JobParameters): Boolean {
        // The job is reported finished with no reschedule before the notification work runs, and
        // that work then runs inside this call.
        jobFinished(job, false)
        postReportingNotifications()
        return true
    }

    override fun onStopJob(job: JobParameters): Boolean {
        // Returning true asks the dispatcher to retry the job if it is stopped before finishing.
        return true
    }

    /**
     * Returns a two-element array of title then body, used by the sleep-hours layout.
     */
    private fun randomRestMessage(): Array<String> {
        val titleRestArray = resources.getStringArray(R.array.action_fcm_rest)
        val randomTitleRest = titleRestArray[Random().nextInt(titleRestArray.size)]
        val title: String
        val content: String

        // An entry holding the marker is split on it, so "A" + marker + "B" gives title "A" and
        // body "B"; pieces after a second marker are ignored.
        if (randomTitleRest.contains("SE237")) {
            val titleIconSaved = randomTitleRest.split("SE237")
            title = titleIconSaved[0]
            content = titleIconSaved[1]
        } else {
            // Entries without the marker keep the whole text as the body under the app name.
            title = getString(R.string.app_name)
            content = randomTitleRest
        }

        return arrayOf(title, content)
    }

    /**
     * Fills the title and text views of the given layout, so any layout passed here must contain
     * both R.id.title and R.id.text.
     */
    private fun buildNotificationView(layout: Int, title: String, text: String): RemoteViews {
        return RemoteViews(packageName, layout).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.text, text)
        }
    }

    /**
     * Treats the campaign as running unless a stored end time exists and the current time is past
     * it; a missing value or any exception also counts as running.
     */
    private fun isCampaignActive(): Boolean {
        return try {
            val campaignEnd = AppPrefs.getLastDate()
            // The current time is formatted to whole seconds before TextUtils2.toEpochMillis turns
            // it into a number comparable with the stored end.
            val currentTimeStamp = TextUtils2.toEpochMillis(DateFormatterHolder.dateUtils.formatNow("yyyy-MM-dd HH:mm:ss"))

            if (campaignEnd == null || currentTimeStamp == null) {
                true
            } else {
                // The end instant itself still counts as active because the comparison is
                // inclusive.
                currentTimeStamp.toLong() <= campaignEnd.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Compares the current minute against today's date joined with the window's start and end
     * times, both parsed in the same pattern.
     */
    private fun isWithinWindow(window: Array<String>): Boolean {
        val dateUtils = DateFormatterHolder.dateUtils
        val currentFullDate = dateUtils.formatNow("dd-MM-yyyy HH:mm")
        val currentDate = dateUtils.formatNow("dd-MM-yyyy")
        val startWindow = dateUtils.parseToMillis("$currentDate ${window[0]}", "dd-MM-yyyy HH:mm")
        val endWindow = dateUtils.parseToMillis("$currentDate ${window[1]}", "dd-MM-yyyy HH:mm")
        // The current time is also parsed from a minute-precision string, so seconds are dropped
        // and all three values are whole minutes.
        val current = dateUtils.parseToMillis(currentFullDate, "dd-MM-yyyy HH:mm")

        // Adding one millisecond to the start makes the start minute exclusive, since every value
        // here is a whole minute; the end is exclusive too.
        return ((startWindow + 1) <= current) && (endWindow > current)
    }

    private fun postReportingNotifications() {
        try {
            val preferenceStore = AppPrefs
            // Without a stored driver profile nothing is posted and no preference changes.
            val driverProfile = preferenceStore.getDriverProfile()
            val dateUtils = DateFormatterHolder.dateUtils

            if (driverProfile != null) {
                val notifReportingStore = NotifReportingRepository()
                var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The default tracking channel uses low importance, so its updates stay
                    // silent; creating a channel that already exists on each run leaves its
                    // importance unchanged.
                    val channel = NotificationChannel("trackingNotif", "trackingNotif", NotificationManager.IMPORTANCE_LOW)
                    notificationManager.createNotificationChannel(channel)
                }

                // This ongoing builder is the fallback content whenever none of the branches below
                // replaces it.
                var notificationBuilder = NotificationCompat.Builder(this, "trackingNotif").apply {
                    setSmallIcon(R.drawable.home_app_icon)
                    setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                    setContentTitle(getString(R.string.app_name))
                    setOngoing(true)
                }

                val updateStatus = preferenceStore.getEvalAssetNext()

                // a due evaluation reminder replaces the tracking notification
                if (!isCampaignActive()) {
                    notificationBuilder.setContentText(getString(R.string.campaign_over))
                } else if (!notifReportingStore.getAllReports().isNullOrEmpty()) {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        putExtra("extra", "open_report")
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    val currentDate = dateUtils.formatNow("yyyy-MM-dd")
                    // Only the first stored report is examined; its start and end dates are
                    // compared as "yyyy-MM-dd" strings against today.
                    val reportDate = notifReportingStore.getAllReports()[0].date
                    val reportDateEnd = notifReportingStore.getAllReports()[0].enDate
                    val scheduleEval = preferenceStore.getEvalSchedule()
                    val evaluationMdlList = scheduleEval?.schedules ?: arrayListOf()

                    // All five checks must hold: the report is not an evaluation, today lies
                    // within its dates inclusively, the device is connected, and the first
                    // scheduled evaluation has odometer 0; an empty schedule list yields -1 and
                    // fails.
                    if (!notifReportingStore.getAllReports()[0].isEvaluation!!
                        && dateUtils.isDateOnOrAfter(currentDate, reportDate!!)
                        && dateUtils.isDateOnOrBefore(currentDate, reportDateEnd!!)
                        && ConnectivityChecker().isConnected()
                        && (evaluationMdlList.firstOrNull()?.odometer ?: -1) == 0
                    ) {
                        val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses any earlier pending
                        // intent for MainActivity and refreshes its extras, while FLAG_IMMUTABLE
                        // keeps it usable on newer Android versions.
                        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        val alarmSound = Uri.parse("android.resource://" + packageName + "/raw/norlanex")
                        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val NOTIFICATION_CHANNEL_ID = "NotifEvaluation"
                            val notChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)

                            notificationManager.createNotificationChannel(notChannel)
                        }

                        // Replacing the builder switches the post to the default-importance
                        // channel so the sound and vibration set below can play.
                        notificationBuilder = NotificationCompat.Builder(this, "NotifEvaluation")
                        notificationBuilder.apply {
                            setSmallIcon(R.mipmap.ic_launcher)
                            setContentTitle(getString(R.string.app_name))
                            setOngoing(true)
                        }

                        // Sound, vibration and the tap action are added only during day hours, and
                        // only when the profile has an assignment.
                        if (isWithinWindow(dayHours)) {
                            if (driverProfile.assignment != null) {
                                notificationBuilder.apply {
                                    setCustomContentView(buildNotificationView(R.layout.notification_reporting, getString(R.string.app_name), getString(R.string.notif_report)))
                                    setSound(alarmSound)
                                    setVibrate(pattern)
                                    setContentIntent(pendingIntent)
                                }

                                // The pop-up opens only when both AppPrefs activity flags are
                                // false and the screen is unlocked; a locked screen is just
                                // logged.
                                if (!preferenceStore.isActivityOrTrue() && !preferenceStore.isActivityOrFalse()) {
                                    val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                                    if (keyguard.isKeyguardLocked) {
                                        timber.log.Timber.d("phone locked")
                                    } else {
                                        // launch your activity
                                        val in2 = Intent(applicationContext, DialogPopUpReporting::class.java)
                                        in2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //NEEDED IF STARTING AN ACTIVITY FROM A SERVICE
                                        startActivity(in2)
                                    }
                                }
                            }
                        } else if (isWithinWindow(lateNightHours) || isWithinWindow(earlyMorningHours)) {
                            // Outside day hours the reminder is shown with a random rest message
                            // instead of the reporting layout.
                            val titleText = randomRestMessage()
                            notificationBuilder.apply {
                                setCustomContentView(buildNotificationView(R.layout.notification_sleep, titleText[0], titleText[1]))
                            }
                        }
                    } else if (!dateUtils.isDateOnOrBefore(currentDate, reportDateEnd!!)) {
                        // clean cache
                        if (notifReportingStore.getAllReports().isNotEmpty()) {
                            // Once today is past the report's end date, the first stored report is
                            // deleted so later runs move on to the next one.
                            val notifEvalId = notifReportingStore.getAllReports()[0].id
                            notifReportingStore.deleteReportById(notifEvalId!!)
                        }
                    }
                } else if (updateStatus != null) {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        putExtra("extra", "open_report")
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    val currentDate = dateUtils.formatNow("yyyy-MM-dd")
                    val reportDate = updateStatus.startDate
                    val reportDateEnd = updateStatus.endDate

                    // Same flow as the report branch, but dates come from the next evaluation
                    // asset and the asset's image URL must not yet contain "http".
                    if (dateUtils.isDateOnOrAfter(currentDate, reportDate!!)
                        && dateUtils.isDateOnOrBefore(currentDate, reportDateEnd!!)
                        && ConnectivityChecker().isConnected()
                        && !updateStatus.imageUrl!!.contains("http")
                    ) {
                        val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        val alarmSound = Uri.parse("android.resource://" + packageName + "/raw/norlanex")
                        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val NOTIFICATION_CHANNEL_ID = "NotifEvaluation"
                            val notChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)

                            notificationManager.createNotificationChannel(notChannel)
                        }

                        notificationBuilder = NotificationCompat.Builder(this, "NotifEvaluation")
                        notificationBuilder.apply {
                            setSmallIcon(R.mipmap.ic_launcher)
                            setContentTitle(getString(R.string.app_name))
                            setOngoing(true)
                        }

                        if (isWithinWindow(dayHours)) {
                            notificationBuilder.apply {
                                setCustomContentView(buildNotificationView(R.layout.notification_reporting, getString(R.string.app_name), getString(R.string.notif_report)))
                                setSound(alarmSound)
                                setVibrate(pattern)
                                setContentIntent(pendingIntent)
                            }

                            if (!preferenceStore.isActivityOrTrue() && !preferenceStore.isActivityOrFalse()) {
                                val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                                if (keyguard.isKeyguardLocked) {
                                    timber.log.Timber.d("phone locked")
                                } else {
                                    // launch your activity
                                    val in2 = Intent(applicationContext, DialogPopUpReporting::class.java)
                                    in2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //NEEDED IF STARTING AN ACTIVITY FROM A SERVICE
                                    startActivity(in2)
                                }
                            }
                        } else if (isWithinWindow(lateNightHours) || isWithinWindow(earlyMorningHours)) {
                            val titleText = randomRestMessage()
                            notificationBuilder.apply {
                                setCustomContentView(buildNotificationView(R.layout.notification_sleep, titleText[0], titleText[1]))
                            }
                        }
                    } else if (!dateUtils.isDateOnOrBefore(currentDate, reportDateEnd!!)) {
                        // clean cache
                        if (notifReportingStore.getAllReports().isNotEmpty()) {
                            val notifEvalId = notifReportingStore.getAllReports()[0].id
                            notifReportingStore.deleteReportById(notifEvalId!!)
                        }
                    }
                }

                // During late-night and early-morning windows the sleep layout overrides whatever
                // content any branch above set, including the campaign-over text.
                if (isWithinWindow(lateNightHours) || isWithinWindow(earlyMorningHours)) {
                    val titleText = randomRestMessage()
                    notificationBuilder.apply {
                        setCustomContentView(buildNotificationView(R.layout.notification_sleep, titleText[0], titleText[1]))
                    }
                }

                // The fixed id 100 makes each post replace the previous notification instead of
                // stacking.
                notificationManager.notify(100, notificationBuilder.build())

                try {
                    // Each unit is 86,400,000 ms, one day. Both values are truncated before
                    // subtracting, so the difference counts day boundaries crossed rather than
                    // exact hours.
                    val currentDay = System.currentTimeMillis() / 86400000L
                    // A missing campaign end date is passed as an empty string; if parsing fails,
                    // the surrounding catch prints the trace and this check is skipped for the
                    // run.
                    val dayDiff = (dateUtils.parseDateTimeUtc(driverProfile.assignment?.campaign?.endDate ?: "").time / 86400000L) - currentDay

                    if ((driverProfile.assignment?.status ?: "") == "approved") {
                        // 0..3 days means the end date lies from today up to three days ahead. An
                        // end exactly 2 days away gives a difference of 2.
                        if (dayDiff.toInt() in 0..3) {
                            try {
                                // A null from getNextCampaign throws here and is handled by the
                                // reset below.
                                if (!preferenceStore.getNextCampaign()!!) {
                                    // not yet handled today
                                    if (preferenceStore.getTimestampDelay() != dateUtils.formatNow("dd-MMM-yyyy")) {
                                        // during day hours
                                        if (isWithinWindow(dayHours)) {
                                            // assignment not yet completed
                                            val mainDriverProfile = MainActivity.driverProfile
                                            // With no profile held by MainActivity, the assignment
                                            // is treated as not checked out; otherwise the status
                                            // must differ from exactly "completed".
                                            val isNotCheckOut = if (mainDriverProfile != null) {
                                                !mainDriverProfile.assignment!!.status!!.matches("completed".toRegex())
                                            } else {
                                                true
                                            }

                                            if (isNotCheckOut) {
                                                if (!preferenceStore.isActivityOrTrue() && !preferenceStore.isActivityOrFalse()) {
                                                    val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                                                    if (keyguard.isKeyguardLocked) {
                                                        timber.log.Timber.d("phone locked")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure in this block resets both flags, so the next run
                                // starts the check again with a not-yet-handled day.
                                preferenceStore.setNextCampaign(false)
                                preferenceStore.setTimestampDelay("not_yet")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Errors anywhere in the run are printed and swallowed, so the job never throws to the
            // dispatcher.
            e.printStackTrace()
        }
    }
}
