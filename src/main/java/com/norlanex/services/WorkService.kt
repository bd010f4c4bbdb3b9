/*
 * A WorkManager worker that posts one ongoing status notification each time it runs. It reads the
 * driver profile, campaign end time, stored reports and evaluation asset from preferences and
 * repositories, and chooses the notification content from them. If the app is in the background, a
 * pending evaluation can swap the low-importance channel for a louder one that has sound,
 * vibration and a tap target. Three clock windows then choose between the daytime reminder layout
 * and a random sleep message. After posting, it checks whether an approved campaign ends within
 * three days, and it resets two preference flags if that check throws.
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
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.format.TextUtils2
import com.norlanex.utils.date.DateUtils
import java.util.Random

/**
 * Worker whose run rebuilds the tracking notification and posts it again under one fixed ID, so
 * each run replaces the one shown before.
 */
@Suppress("DEPRECATION")
class WorkService(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Always reports success, because showTrackingNotification catches every Exception inside
     * itself and nothing it does can make this return a failure.
     */
    override fun doWork(): Result {
        showTrackingNotification()
        return Result.success()
    }

    /**
     * Start and end are both exclusive at minute precision in isInTimeWindow, so this window
     * really covers 05:01 to 21:59.
     */
    private val daytimeRange = arrayOf("05:00", "22:00")
    /**
     * Effectively 22:02 to 23:58; at 22:00, 22:01 and 23:59 no window matches.
     */
    private val lateNightRange = arrayOf("22:01", "23:59")
    /**
     * Effectively 00:01 to 04:58; at 00:00, 04:59 and 05:00 this and the other two windows all
     * fail to match.
     */
    private val earlyMorningRange = arrayOf("00:00", "04:59")

    /**
     * Returns a two-element title and message pair, taken from one entry picked at random out of a
     * string-array resource.
     */
    private fun randomSleepText(): Array<String> {
        val context = applicationContext
        val resSleepText = context.resources.getStringArray(R.array.action_fcm_rest)
        val sleepText = resSleepText[Random().nextInt(resSleepText.size)]

        // An entry holding the marker is split around it, so "TitleSE237Body" gives title "Title"
        // and message "Body"; any text after a second marker is dropped.
        return if (sleepText.contains("SE237")) {
            val parts = sleepText.split("SE237").toTypedArray()
            arrayOf(parts[0], parts[1])
        } else {
            // An entry without the marker becomes the whole message, and the app name is used as
            // the title.
            arrayOf(applicationContext.getString(R.string.app_name), sleepText)
        }
    }

    /**
     * Fills the title and text views of the given layout; both layouts used here must contain
     * those two IDs.
     */
    private fun buildNotificationView(layoutRes: Int, title: String, message: String): RemoteViews {
        val ctx = applicationContext
        return RemoteViews(ctx.packageName, layoutRes).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.text, message)
        }
    }

    /**
     * Treats the campaign as running when either timestamp is missing or anything throws, so
     * notifications keep their normal content by default.
     */
    private fun isCampaignRunning(): Boolean {
        return try {
            val endTimeStr = AppPrefs.getLastDate()
            // Formats the current time as a string and then turns it back into epoch milliseconds,
            // so it compares in the same unit as the stored end time.
            val currentTimeStr = TextUtils2.toEpochMillis(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"))
            if (endTimeStr != null && currentTimeStr != null) {
                // Equal values count as running; for example, an end of 2000 and a now of 2000
                // returns true.
                currentTimeStr.toLong() <= endTimeStr.toLong()
            } else true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Builds today's date with each window bound and compares everything as milliseconds at minute
     * precision, ignoring seconds.
     */
    private fun isInTimeWindow(window: Array<String>): Boolean {
        val dateUtils = DateUtils
        val currentDateTime = dateUtils.formatNow("dd-MM-yyyy HH:mm")
        val currentDate = dateUtils.formatNow("dd-MM-yyyy")
        val start = dateUtils.parseToMillis("$currentDate ${window[0]}", "dd-MM-yyyy HH:mm")
        val end = dateUtils.parseToMillis("$currentDate ${window[1]}", "dd-MM-yyyy HH:mm")
        val current = dateUtils.parseToMillis(currentDateTime, "dd-MM-yyyy HH:mm")
        // The added 1 ms makes the start exclusive: at 05:00, start + 1 is greater than current,
        // so 05:00 is not in the daytime window, and 22:00 fails because end must be strictly
        // greater.
        return (start + 1) <= current && end > current
    }

    private fun showTrackingNotification() {
        try {
            val dateUtils = DateUtils
            Log.wtf("testingworker", "trackingNotif")
            // With no stored driver profile, the method returns before any notification is built
            // or posted.
            val assignment = AppPrefs.getDriverProfile() ?: return
            val notifReportingRepo = NotifReportingRepository()

            var builder: NotificationCompat.Builder
            // Declared var because the evaluation paths fetch the manager again and reassign it.
            var mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Both channels post under this one ID, so an evaluation notification replaces the
            // plain tracking one rather than adding a second.
            val NOTIFICATION_ID_REPORTING = 100
            val context = applicationContext

            // Read once up front but used only when there are no stored reports.
            val assetsEvaluationMdl = AppPrefs.getEvalAssetNext()

            // Set once an evaluation notification is built; the expired report cleanup is then skipped
            var evalNotified = false

            // Channels exist only from API 26, and creating one again with the same ID on every
            // run leaves the existing channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(
                    NotificationChannel(ID_REPORTING_2, ID_REPORTING_2, NotificationManager.IMPORTANCE_LOW))
            }

            // Base builder on the low-importance channel; it is what gets posted unless an
            // evaluation path replaces it.
            builder = NotificationCompat.Builder(applicationContext, ID_REPORTING_2)

            builder.setSmallIcon(R.drawable.home_app_icon)
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            builder.setContentTitle(applicationContext.getString(R.string.app_name))
            // An ongoing notification cannot be swiped away by the user.
            builder.setOngoing(true)

            // When the campaign is over, only the text is set; no tap intent is added, but the
            // night-window override below still applies.
            if (!isCampaignRunning()) {
                builder.setContentText(applicationContext.getString(R.string.campaign_over))
            } else if (!notifReportingRepo.getAllReports().isNullOrEmpty()) {
                Log.wtf("testingworker", "allNotifReporting not null")
                val intent = Intent(applicationContext, MainActivity::class.java)
                intent.putExtra("extra", "open_report")
                // CLEAR_TOP makes a MainActivity already in the back stack come forward, dropping
                // any activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The yyyy-MM-dd string is the form the DateUtils date comparisons and the report
                // end date use.
                val dateNow2 = dateUtils.formatNow("yyyy-MM-dd")
                val endDate = notifReportingRepo.getAllReports()[0].enDate
                // A missing schedule becomes an empty list, so the odometer check below sees -1
                // and fails.
                val previousStartDateStr = AppPrefs.getEvalSchedule()?.schedules ?: emptyList()
                Log.wtf("testingworker", "allNotifReporting not null2")
                // Only logs the foreground state; the result is not used.
                try {
                    val mlab = AppForegroundTracker()
                    Log.wtf("testingworkertest4", mlab.isInBackground.toString())
                } catch (e: Exception) {
                    Log.wtf("testingworkercatch", e.toString())
                }
                // Only a report whose evaluation flag is false takes this path; a true flag goes
                // straight to the cleanup check.
                if (!notifReportingRepo.getAllReports()[0].isEvaluation!!) {
                    // Compares today against a fixed cutoff date as the earliest day this reminder
                    // can fire.
                    if (dateUtils.isDateOnOrAfter(dateNow2, "2022-04-13")) {
                        if (dateUtils.isDateOnOrBefore(dateNow2, endDate!!)) {
                            val mlab = AppForegroundTracker()
                            if (mlab.isInBackground) {
                                // Fires only when the first schedule's odometer is exactly 0; a
                                // missing schedule gives -1.
                                if ((previousStartDateStr.firstOrNull()?.odometer ?: -1) == 0) {
                                    Log.wtf("testingworker", "masukallNotifReporting")
                                    val v = longArrayOf(1000, 1000, 1000, 1000, 1000)
                                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one
                                    // PendingIntent and updates its extras; FLAG_IMMUTABLE stops
                                    // the receiver from changing the intent.
                                    val e = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                    // Points at a raw audio resource by its android.resource URI;
                                    // on API 26+ the channel's sound settings take precedence over
                                    // this builder value.
                                    val soundUri: Uri = Uri.parse("android.resource://" + applicationContext.packageName + "/raw/norlanex")
                                    val ID_REPORTING_EVAL = "NotifEvaluation"
                                    mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        mNotificationManager.createNotificationChannel(
                                            NotificationChannel(ID_REPORTING_EVAL, ID_REPORTING_EVAL, NotificationManager.IMPORTANCE_DEFAULT))
                                    }
                                    // Replaces the base builder, so the color set earlier is lost
                                    // and only the settings below apply.
                                    builder = NotificationCompat.Builder(applicationContext, ID_REPORTING_EVAL)
                                    builder.setSmallIcon(R.mipmap.ic_launcher)
                                    builder.setContentTitle(applicationContext.getString(R.string.app_name))
                                    builder.setOngoing(true)

                                    // The when has no else, so at a boundary minute such as 22:00
                                    // no content view is set and only the title remains.
                                    when {
                                        isInTimeWindow(daytimeRange) -> {
                                            // With no assignment, the daytime case adds nothing,
                                            // but evalNotified still becomes true below.
                                            if (assignment.assignment != null) {
                                                Log.wtf("testingworker", "masukallNotifReporting2")
                                                val vw = buildNotificationView(R.layout.notification_reporting,
                                                    applicationContext.getString(R.string.app_name),
                                                    applicationContext.getString(R.string.no_stickmart))
                                                builder.setContent(vw)
                                                builder.setSound(soundUri)
                                                builder.setVibrate(v)
                                                builder.setContentIntent(e)

                                                // The pop-up opens only when both activity flags in
                                                // preferences are false.
                                                if (!AppPrefs.isActivityOrTrue() && !AppPrefs.isActivityOrFalse()) {
                                                    val keyguardManager = applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                                    // The dialog opens only on an unlocked screen; on a
                                                    // locked one this only logs.
                                                    if (!keyguardManager.isKeyguardLocked) {
                                                        val dialog = Intent(applicationContext, DialogPopUpReporting::class.java)
                                                        // NEW_TASK is required to start an activity from the
                                                        // application context rather than from an Activity.
                                                        dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                        applicationContext.startActivity(dialog)
                                                    } else {
                                                        timber.log.Timber.d("phone locked")
                                                    }
                                                }
                                            }
                                        }
                                        isInTimeWindow(lateNightRange) -> {
                                            Log.wtf("testingworker", "masukallNotifReporting3")
                                            val sleepText = randomSleepText()
                                            val vw = buildNotificationView(R.layout.notification_sleep,
                                                sleepText[0], sleepText[1])
                                            builder.setContent(vw)
                                        }
                                        isInTimeWindow(earlyMorningRange) -> {
                                            Log.wtf("testingworker", "masukallNotifReporting3")
                                            val sleepText = randomSleepText()
                                            val vw = buildNotificationView(R.layout.notification_sleep,
                                                sleepText[0], sleepText[1])
                                            builder.setContent(vw)
                                        }
                                    }
                                    // Set whenever this path is reached, even if no window
                                    // matched, so the cleanup below is skipped.
                                    evalNotified = true
                                }
                            }
                        }
                    }
                }

                // Cleanup runs only after the report's end date has passed; for example, with an
                // end date of yesterday, isDateOnOrBefore is false and the first report is
                // deleted.
                if (!evalNotified && !dateUtils.isDateOnOrBefore(dateNow2, endDate!!)) {
                    if (notifReportingRepo.getAllReports().isNotEmpty()) {
                        // Each run deletes at most one report, the first.
                        val dataId = notifReportingRepo.getAllReports()[0].id!!
                        notifReportingRepo.deleteReportById(dataId)
                    }
                }
            } else if (assetsEvaluationMdl != null) {
                Log.wtf("testingworkerassetsEvaluationMdl", assetsEvaluationMdl.toString())
                val intent = Intent(applicationContext, MainActivity::class.java)
                intent.putExtra("extra", "open_report")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val dateNow2 = dateUtils.formatNow("yyyy-MM-dd")
                // Both dates must be present; the non-null assertions throw into the outer catch,
                // and then nothing is posted.
                val startDate = assetsEvaluationMdl.startDate!!
                val endDate = assetsEvaluationMdl.endDate!!
                if (dateUtils.isDateOnOrAfter(dateNow2, startDate)) {
                    if (dateUtils.isDateOnOrBefore(dateNow2, endDate)) {
                        val mlab = AppForegroundTracker()
                        // Notifies only while the app is backgrounded and the asset's image URL
                        // does not contain "http".
                        if (mlab.isInBackground && !assetsEvaluationMdl.imageUrl!!.contains("http")) {
                            val v = longArrayOf(1000, 1000, 1000, 1000, 1000)
                            val e = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            val soundUri: Uri = Uri.parse("android.resource://" + applicationContext.packageName + "/raw/norlanex")
                            val ID_REPORTING_EVAL = "NotifEvaluation"
                            mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mNotificationManager.createNotificationChannel(
                                    NotificationChannel(ID_REPORTING_EVAL, ID_REPORTING_EVAL, NotificationManager.IMPORTANCE_DEFAULT))
                            }
                            builder = NotificationCompat.Builder(applicationContext, ID_REPORTING_EVAL)
                            builder.setSmallIcon(R.mipmap.ic_launcher)
                            builder.setContentTitle(applicationContext.getString(R.string.app_name))
                            builder.setOngoing(true)

                            // Same window logic as the report path, except that the daytime
                            // content does not depend on the assignment being present.
                            when {
                                isInTimeWindow(daytimeRange) -> {
                                    val vw = buildNotificationView(R.layout.notification_reporting,
                                        applicationContext.getString(R.string.app_name),
                                        applicationContext.getString(R.string.no_stickmart))
                                    builder.setContent(vw)
                                    builder.setSound(soundUri)
                                    builder.setVibrate(v)
                                    builder.setContentIntent(e)
                                    if (!AppPrefs.isActivityOrTrue() && !AppPrefs.isActivityOrFalse()) {
                                        val keyguardManager = applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                        if (!keyguardManager.isKeyguardLocked) {
                                            val dialog = Intent(applicationContext, DialogPopUpReporting::class.java)
                                            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            applicationContext.startActivity(dialog)
                                        } else {
                                            timber.log.Timber.d("phone locked")
                                        }
                                    }
                                }
                                isInTimeWindow(lateNightRange) -> {
                                    val sleepText = randomSleepText()
                                    val vw = buildNotificationView(R.layout.notification_sleep,
                                        sleepText[0], sleepText[1])
                                    builder.setContent(vw)
                                }
                                isInTimeWindow(earlyMorningRange) -> {
                                    val sleepText = randomSleepText()
                                    val vw = buildNotificationView(R.layout.notification_sleep,
                                        sleepText[0], sleepText[1])
                                    builder.setContent(vw)
                                }
                            }
                            evalNotified = true
                        }
                    }
                }

                // Once the asset's end date has passed, the first stored report is deleted if any
                // exists.
                if (!evalNotified && !dateUtils.isDateOnOrBefore(dateNow2, endDate)) {
                    if (notifReportingRepo.getAllReports().isNotEmpty()) {
                        val dataId = notifReportingRepo.getAllReports()[0].id!!
                        notifReportingRepo.deleteReportById(dataId)
                    }
                }
            }

            // Runs after all branches, so at night the sleep layout replaces any custom view on
            // whichever builder is current, including an evaluation reminder.
            if (isInTimeWindow(lateNightRange)) {
                val sleepText = randomSleepText()
                val vw = buildNotificationView(R.layout.notification_sleep,
                    sleepText[0], sleepText[1])
                builder.setContent(vw)
            } else if (isInTimeWindow(earlyMorningRange)) {
                val sleepText = randomSleepText()
                val vw = buildNotificationView(R.layout.notification_sleep,
                    sleepText[0], sleepText[1])
                builder.setContent(vw)
            }

            // Posted before the campaign check below, so the early returns there never stop the
            // notification.
            mNotificationManager.notify(NOTIFICATION_ID_REPORTING, builder.build())

            // Approved campaign ending within three days
            try {
                // Both timestamps are divided by 86400000 ms (one day) before subtracting. An end
                // time 259200000 ms ahead gives a dayDiff of 3. Any parse failure returns early.
                val currentDay = System.currentTimeMillis() / 86400000L
                // A missing end date becomes an empty string, which leads to the parse-failure
                // return.
                val dayDiff = (dateUtils.parseDateTimeUtc(assignment.assignment?.campaign?.endDate ?: "").time / 86400000L -
                        currentDay).toInt()
                // Continues only for an approved assignment ending 0 to 3 days from today; for
                // example, an end date tomorrow gives dayDiff 1 and passes.
                if ((assignment.assignment?.status ?: "") != "approved" || dayDiff < 0 || dayDiff > 3) {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            try {
                // The stored delay stamp is compared with today as dd-MMM-yyyy, so once it equals
                // today the check is skipped for the rest of that day; a null next-campaign flag
                // throws into the reset below.
                if (!AppPrefs.getNextCampaign()!! && AppPrefs.getTimestampDelay() != dateUtils.formatNow("dd-MMM-yyyy")
                    && isInTimeWindow(daytimeRange)) {
                    val assignmentStatusModel = MainActivity.driverProfile
                    // The status must match the whole regex, so only the exact value "completed"
                    // counts as done, and a missing profile counts as not completed.
                    val notCompleted = assignmentStatusModel == null || assignmentStatusModel.assignment!!.status!!.matches("completed".toRegex()).not()
                    if (notCompleted && !AppPrefs.isActivityOrTrue() && !AppPrefs.isActivityOrFalse()) {
                        val keyguardManager = applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        if (keyguardManager.isKeyguardLocked) {
                            timber.log.Timber.d("phone locked")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the check resets the next-campaign flag to false and the delay
                // stamp to "not_yet", so the next run starts from known values.
                try {
                    AppPrefs.setNextCampaign(false)
                    AppPrefs.setTimestampDelay("not_yet")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The same string serves as both the ID and the visible name of the low-importance
         * channel.
         */
        private const val ID_REPORTING_2 = "trackingNotif"
    }
}
