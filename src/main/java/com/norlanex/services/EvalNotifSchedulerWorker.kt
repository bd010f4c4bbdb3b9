/*
 * Periodic background job that, while a driver profile is stored, posts or refreshes one ongoing
 * notification whose content depends on campaign state, pending reports, the evaluation schedule
 * and the time of day. The companion enqueues and cancels the job through WorkManager under one
 * unique name and one shared tag. Each run goes through doWork into notifyUser. notifyUser reads
 * preferences and the report repository, picks a channel and a layout, may open a reporting popup,
 * and posts under id 100. It then checks whether an approved campaign ends within three days. The
 * two time windows come from remote config and are read when the worker is constructed.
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
import androidx.annotation.LayoutRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.NotifReportingRepository
import com.norlanex.format.TextUtils2
import com.norlanex.utils.RemoteConfigManager
import com.norlanex.utils.date.DateUtils
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * WorkManager constructs a new instance for each run, so the range fields below are read from
 * remote config again on every run.
 */
class EvalNotifSchedulerWorker(context: Context, workerParams: WorkerParameters):
    CoroutineWorker(context,workerParams){

    companion object Scheduler{

        /**
         * Maps the stored alarm setting to an interval in seconds: 2 gives 7,200, 3 gives 10,800
         * and 5 gives 18,000, while 1 or any other value gives 3,600. The !! throws if the setting
         * is null, and the exception reaches the caller of scheduleWork.
         */
        private fun getAlarmDuration(): Int{

            return when(AppPrefs.getAlarmSetting()!!){
                1 -> {
                    getDefaultDuration()
                }
                2 -> {
                    60 * 60 * 2
                }
                3 -> {
                    60 * 60 * 3
                }
                5 -> {
                    60 * 60 * 5
                }
                else -> {
                    getDefaultDuration()
                }
            }
        }

        private fun getDefaultDuration():Int{
            return 60 * 60
        }

        fun cancelWork(context: Context){
            // Cancelling by tag also reaches the uniquely named periodic request, because that
            // request carries the same tag.
            WorkManager.getInstance(context).cancelAllWorkByTag("EvalNotifScheduler")
            timber.log.Timber.d("Scheduling Work (WorkManager), Work Cancelled")


        }

        /**
         * schedule and cancel are plain aliases of scheduleWork and cancelWork.
         */
        fun schedule(context: Context) = scheduleWork(context)

        fun cancel(context: Context) = cancelWork(context)

        fun scheduleWork(context: Context){
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The repeat interval and the first delay use the same value, so with setting 3 the
            // first run comes about 10,800 seconds after scheduling and later runs about every
            // 10,800 seconds, and only while a network is connected.
            val evalNotifWorkBuilder = PeriodicWorkRequest.Builder(EvalNotifSchedulerWorker::class.java,
                getAlarmDuration().toLong(), TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setInitialDelay(getAlarmDuration().toLong(),TimeUnit.SECONDS)
                .addTag("EvalNotifScheduler")
                .build()

            val evalNotifInitialWorkBuilder = OneTimeWorkRequest.Builder(EvalNotifSchedulerWorker::class.java)
                .setInitialDelay(getAlarmDuration().toLong(),TimeUnit.SECONDS)
                .setConstraints(constraints)
                .addTag("EvalNotifScheduler")
                .build()

            // With KEEP, work already enqueued under this name is left unchanged, so a new alarm
            // setting takes effect only if cancelWork runs before this call.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("EvalNotifScheduler",ExistingPeriodicWorkPolicy.KEEP,evalNotifWorkBuilder)

            timber.log.Timber.d("Scheduling Work (WorkManager), Alarm duration : ${getAlarmDuration()}")

        }
    }




    /**
     * Returns [title, body] from one random entry of action_fcm_rest; an entry without the
     * separator gets the app name as its title. An empty array throws, because nextInt rejects a
     * bound of zero.
     */
    private fun pickRandomNotification():Array<String>{
        val fcmRest = applicationContext.resources.getStringArray(R.array.action_fcm_rest)
        val body:String
        val title:String
        val random = Random().nextInt(fcmRest.size)

        var bodyRand = fcmRest[random]

        // Entries may hold a title and a body separated by "SE237"
        if (bodyRand.contains("SE237")) {
            // Only the first two pieces are used, so any text after a second separator is dropped.
            val stringJoin = bodyRand.split("SE237")
            title = stringJoin[0]
            bodyRand = stringJoin[1]
        } else
            title = applicationContext.getString(R.string.app_name)

        body = bodyRand

        return arrayOf(title,body)
    }

    /**
     * The layout passed in must contain views with the ids title and text.
     */
    private fun createNotificationView(@LayoutRes idLayout:Int
                                       , title:String, body:String
    ):RemoteViews{
        val remoteLayout = RemoteViews(applicationContext.packageName
            , idLayout)
        remoteLayout.setTextViewText(R.id.title,title)
        remoteLayout.setTextViewText(R.id.text,body)
        return remoteLayout
    }

    /**
     * Returns false only when both values are present and the current epoch millis are later than
     * the stored last date. A missing value or any exception counts as active. Example: a stored
     * 1,000 and a current 2,000 give false, so notifyUser shows campaign_over.
     */
    private fun isCampaignActive():Boolean{
        return try {
            val todayDate = AppPrefs.getLastDate()
            val todayDateInMilliEpoch = TextUtils2.toEpochMillis(DateUtils.DateParser.formatNow("yyyy-MM-dd HH:mm:ss"))

            todayDateInMilliEpoch == null || todayDate == null || (todayDateInMilliEpoch.toLong() <= todayDate.toLong())
        } catch (e:Exception){
            e.printStackTrace()
            true
        }
    }

    /**
     * range[0] and range[1] are HH:mm strings placed on today's date, so fewer than two entries
     * throws. The current time is cut to the minute, so the start minute is excluded and the end
     * is exclusive. For 08:00–17:00, 08:00 gives false, 08:01 and 16:59 give true, and 17:00 gives
     * false. A range whose end comes before its start, such as 22:00–06:00, never matches.
     */
    private fun isInTimeRange(range: Array<String>):Boolean {

        val currentTime = DateUtils.DateParser.formatNow("dd-MM-yyyy HH:mm")
        val currentDate = DateUtils.DateParser.formatNow("dd-MM-yyyy")

        val startTime =
            DateUtils.DateParser.parseToMillis("$currentDate ${range[0]}", "dd-MM-yyyy HH:mm")
        val endTime =
            DateUtils.DateParser.parseToMillis("$currentDate ${range[1]}", "dd-MM-yyyy HH:mm")
        val timeNow =
            DateUtils.DateParser.parseToMillis(currentTime, "dd-MM-yyyy HH:mm")

        return startTime + 1 <= timeNow && endTime > timeNow
    }

    private val operationalHourRange = DateUtils.DateParser.splitTimeRange(RemoteConfigManager.instance.getString("eval_operational_hour_range"))
    private val outsideHourRange = DateUtils.DateParser.splitTimeRange(RemoteConfigManager.instance.getString("eval_operational_outside_hour_range"))

    /**
     * Always reports success because notifyUser catches its own exceptions, so WorkManager never
     * retries a run.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        this.notifyUser()

        return ListenableWorker.Result.success()
    }

    private fun notifyUser(){
        try
        {
            // Without a stored driver profile, nothing is posted.
            val driverProfile = AppPrefs.getDriverProfile() ?: return

            val notifReportingRealmHelper = NotifReportingRepository()

            var builder: NotificationCompat.Builder
            val title = applicationContext.getString(R.string.app_name)
            // The default is an ongoing notification on the low-importance trackingNotif channel.
            // The branches below either replace this builder or only change its content.
            builder = NotificationCompat.Builder(applicationContext, "trackingNotif")
                .setSmallIcon(R.drawable.home_app_icon)
                .setColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorPrimary
                    )
                )
                .setContentTitle(title)
                .setOngoing(true)

            var manager = ((applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager))

            // Channels exist only from Android O. Creating a channel that already exists has no
            // effect, so this can run on every pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "trackingNotif",
                    "trackingNotif",
                    NotificationManager.IMPORTANCE_LOW
                )
                manager.createNotificationChannel(channel)
            }
            val evaluationSchedule = AppPrefs.getEvalAssetNext()
            // When the campaign has ended, only the text changes, and the report and schedule
            // branches are skipped.
            if (!isCampaignActive()) {
                val content =
                    applicationContext.getString(R.string.campaign_over)
                builder.setContentText(content)
            } else {
                // Pending reports take precedence over the evaluation schedule, and only the first
                // report returned is examined. getAllReports is queried again at each use.
                if (!notifReportingRealmHelper.getAllReports().isNullOrEmpty()) {
                    val reportIntent = Intent(applicationContext, MainActivity::class.java).apply {
                        putExtra("extra", "open_report")
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }


                    val currentDate =
                        DateUtils.DateParser.formatNow("yyyy-MM-dd")
                    val startDate = notifReportingRealmHelper.getAllReports().first().date
                    val endDate = notifReportingRealmHelper.getAllReports().first().enDate
                    val evaluationMdl = AppPrefs.getEvalSchedule()?.schedules ?: emptyList()

                    // The evaluation notification needs all of these: a report that is not an
                    // evaluation, today within its date window, the app in the background, and a
                    // first schedule with odometer 0. A missing schedule maps to -1 and fails that
                    // test.
                    if (!notifReportingRealmHelper.getAllReports().first().isEvaluation!! && DateUtils.DateParser.isDateOnOrAfter(
                            currentDate,
                            startDate!!
                        ) && DateUtils.DateParser.isDateOnOrBefore(
                            currentDate,
                            endDate!!
                        )
                    ) {
                        if (AppForegroundTracker().isInBackground()) {

                            if ((evaluationMdl.firstOrNull()?.odometer ?: -1) == 0) {
                                // In an Android vibration pattern the first value is a delay, and
                                // on and off then alternate: wait 1 s, vibrate 1 s, pause 1 s,
                                // vibrate 1 s, pause 1 s.
                                val vibratePattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                                // Android 12 and later require FLAG_IMMUTABLE. Request code 0 with
                                // FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
                                // extras.
                                val reportPendingIntent = PendingIntent.getActivity(
                                    applicationContext,
                                    0,
                                    reportIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                val notificationSound = Uri.parse(
                                    "android.resource://" + applicationContext.packageName + "/raw/norlanex"
                                )
                                manager = applicationContext.getSystemService(
                                    Context.NOTIFICATION_SERVICE
                                ) as NotificationManager
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    manager.createNotificationChannel(
                                        NotificationChannel(
                                            "NotifEvaluation",
                                            "NotifEvaluation",
                                            NotificationManager.IMPORTANCE_DEFAULT
                                        )
                                    )
                                }
                                // Replacing the builder means the posted notification uses the
                                // default-importance NotifEvaluation channel and the launcher icon
                                // instead of the tracking settings.
                                builder = NotificationCompat.Builder(applicationContext, "NotifEvaluation")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(applicationContext.getString(R.string.app_name))
                                    .setOngoing(true)

                                // Inside working hours, the reporting layout with sound, vibration
                                // and a tap action is set only when the driver has an assignment.
                                // Within the outside range, a random message is shown instead,
                                // with no tap action.
                                if (isInTimeRange(operationalHourRange)) {
                                    if (driverProfile.assignment != null) {
                                        builder.setCustomContentView(
                                                createNotificationView(
                                                    R.layout.notification_reporting,
                                                    applicationContext.getString(R.string.app_name),
                                                    applicationContext.getString(R.string.notif_report)
                                                )
                                            )
                                            .setSound(notificationSound)
                                            .setVibrate(vibratePattern)
                                            .setContentIntent(reportPendingIntent)
                                        // The popup opens only when both activity flags are false
                                        // and the screen is unlocked; a locked screen is only
                                        // logged. Starting an activity from the worker context
                                        // needs FLAG_ACTIVITY_NEW_TASK.
                                        if (!AppPrefs.isActivityOrTrue() && !AppPrefs.isActivityOrFalse()) {
                                            val myKM =
                                                applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                            if (myKM.isKeyguardLocked) {
                                                timber.log.Timber.d("phone locked")
                                            } else {
                                                val popupIntent =
                                                    Intent(
                                                        applicationContext,
                                                        DialogPopUpReporting::class.java
                                                    )
                                                popupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                applicationContext.startActivity(popupIntent)
                                            }
                                        }
                                    }
                                } else if (isInTimeRange(outsideHourRange)) {
                                    val randomNotification = pickRandomNotification()
                                    builder.setCustomContentView(
                                        createNotificationView(
                                            R.layout.notification_sleep,
                                            randomNotification[0],
                                            randomNotification[1]
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Once today is past the report's end date, the first report is deleted, so a
                    // later run looks at the next report or at the schedule. endDate!! runs here
                    // even when the window check above failed, so a report without an end date
                    // throws. The outer catch then skips posting.
                    if (!DateUtils.DateParser.isDateOnOrBefore(currentDate, endDate!!)
                        && notifReportingRealmHelper.getAllReports().isNotEmpty()
                    ) {
                        notifReportingRealmHelper.deleteReportById(notifReportingRealmHelper.getAllReports().first().id!!)
                    }
                } else {
                    // Without reports, the stored evaluation schedule drives the same
                    // notification; a null schedule leaves the default builder.
                    if (evaluationSchedule != null) {
                        val reportIntent = Intent(
                            applicationContext,
                            MainActivity::class.java
                        ).apply {
                            putExtra("extra", "open_report")
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }

                        val currentDate =
                            DateUtils.DateParser.formatNow("yyyy-MM-dd")
                        val startDate = evaluationSchedule.startDate
                        val endDate = evaluationSchedule.endDate
                        // The two nested ifs require, in order, a start on or before today, then
                        // an end not yet passed and the app in the background.
                        if (DateUtils.DateParser.isDateOnOrAfter(
                                currentDate,
                                startDate!!
                            )
                        ) if (DateUtils.DateParser.isDateOnOrBefore(
                                currentDate,
                                endDate!!
                            ) && AppForegroundTracker().isInBackground()
                        ) {
                            // Only schedules whose image URL does not contain "http" get the
                            // evaluation notification; imageUrl!! throws when the URL is null.
                            if (!evaluationSchedule.imageUrl!!.contains("http")) {
                                val vibratePattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                                val reportPendingIntent = PendingIntent.getActivity(
                                    applicationContext,
                                    0,
                                    reportIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                val notificationSound = Uri.parse(
                                    "android.resource://" + applicationContext.packageName + "/raw/norlanex"
                                )
                                manager = applicationContext.getSystemService(
                                    Context.NOTIFICATION_SERVICE
                                ) as NotificationManager
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    manager.createNotificationChannel(
                                        NotificationChannel(
                                            "NotifEvaluation",
                                            "NotifEvaluation",
                                            NotificationManager.IMPORTANCE_DEFAULT
                                        )
                                    )
                                }
                                builder = NotificationCompat.Builder(applicationContext, "NotifEvaluation")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(applicationContext.getString(R.string.app_name))
                                    .setOngoing(true)

                                // Same layout rules as the report branch, except that no
                                // assignment is required here.
                                if (isInTimeRange(operationalHourRange)) {
                                    builder.setCustomContentView(
                                            createNotificationView(
                                                R.layout.notification_reporting,
                                                applicationContext.getString(R.string.app_name),
                                                applicationContext.getString(R.string.notif_report)
                                            )
                                        )
                                        .setSound(notificationSound)
                                        .setVibrate(vibratePattern)
                                        .setContentIntent(reportPendingIntent)
                                    if (!AppPrefs.isActivityOrTrue() && !AppPrefs.isActivityOrFalse()) {
                                        val myKM =
                                            applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                        if (myKM.isKeyguardLocked) {
                                            timber.log.Timber.d("phone locked")
                                        } else {
                                            val popupIntent =
                                                Intent(
                                                    applicationContext,
                                                    DialogPopUpReporting::class.java
                                                )
                                            popupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            applicationContext.startActivity(popupIntent)
                                        }
                                    }
                                } else if (isInTimeRange(outsideHourRange)) {
                                    val randomNotification = pickRandomNotification()
                                    builder.setCustomContentView(
                                        createNotificationView(
                                            R.layout.notification_sleep,
                                            randomNotification[0],
                                            randomNotification[1]
                                        )
                                    )
                                }
                            }
                        }
                        // Uses the same rule as the report branch: once the schedule's end date
                        // has passed, the first stored report, if any, is deleted.
                        if (!DateUtils.DateParser.isDateOnOrBefore(currentDate, endDate!!) &&
                            notifReportingRealmHelper.getAllReports().isNotEmpty()
                        ) {
                            val id = notifReportingRealmHelper.getAllReports()
                                .first().id!!
                            notifReportingRealmHelper.deleteReportById(id)
                        }
                    }
                }
            }
                // This runs after every branch, including the campaign-over and default builders.
                // Whenever now falls in the outside range, the current builder gets a random sleep
                // layout in place of any custom view set above.
                if (isInTimeRange(outsideHourRange)) {
                    val randomNotification = pickRandomNotification()
                    builder.setCustomContentView(
                        createNotificationView(
                            R.layout.notification_sleep,
                            randomNotification[0],
                            randomNotification[1]
                        )
                    )
                }

            // The fixed id 100 makes each run replace the previous notification instead of adding
            // another.
            manager.notify(
                100,
                builder.build()
            )
            // Both epochs are truncated separately into days of 86,400,000 ms. A difference of 0..3
            // means the end falls from today up to three days ahead.
            val currentEpoch = System.currentTimeMillis() / 86400000L
            // Example: now at 1,700,000,000,000 ms is day 19,675. An end date in UTC day 19,678
            // gives a difference of 3 and passes, while day 19,679 gives 4 and is skipped.
            val endDateEpoch = DateUtils.DateParser.parseDateTimeUtc(driverProfile.assignment?.campaign?.endDate ?: "").time / 86400000L

            val diffEpoch = endDateEpoch - currentEpoch

            val campaignEnd = diffEpoch.toInt()

            // The remaining checks run only for an approved assignment; a null status becomes ""
            // and fails.
            if ((driverProfile.assignment?.status ?: "") == "approved" && (campaignEnd in 0..3) ){
                try {
                    // Stops if a next campaign is already flagged, a delay was recorded for today
                    // in dd-MMM-yyyy form, or now is outside working hours. These returns only end
                    // the check, because the notification is already posted. A null next-campaign
                    // flag throws into the catch below.
                    if (AppPrefs.getNextCampaign()!!
                        || AppPrefs.getTimestampDelay() == DateUtils.DateParser.formatNow("dd-MMM-yyyy")
                        || !isInTimeRange(operationalHourRange)) return


                    // Regex.matches needs the whole status to be exactly "completed". A null
                    // profile skips this test, but a null assignment or status throws.
                    if((MainActivity.driverProfile?.let {
                            Regex("completed").matches(it.assignment!!.status!!)
                        } == true)) return

                    if (!AppPrefs.isActivityOrTrue() && !AppPrefs.isActivityOrFalse()) {
                        val myKM =
                            applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        if (myKM.isKeyguardLocked) {
                            timber.log.Timber.d("phone locked")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in these checks clears the next-campaign flag and sets the delay
                    // marker to "not_yet", so a later run checks again from that state.
                    AppPrefs.setNextCampaign(false)
                    AppPrefs.setTimestampDelay("not_yet")
                }
            }


        }catch (e:Exception){
            // Any other failure is only printed, and if it happens before notify, nothing is
            // posted in that run.
            e.printStackTrace()
        }
    }
}
