/*
 * Receives Firebase Cloud Messaging data pushes and turns each one into a notification, an
 * activity launch, a stored record or a preference change. onMessageReceived picks a route by
 * which key the data map carries: click_action first, then order_url, then a Twilio Voice message
 * type, then client_action. clickAction then dispatches on the click_action value to a handler.
 * Handlers that keep history prepend a NotificationDetailMdl to the list in AppPrefs before
 * posting; the post helpers create their channel, build a PendingIntent and notify under an id
 * taken from the push or the clock. Call pushes share the AppPrefs active-call flag, and a
 * cancelled Twilio invite finds its notification through the CALL_SID extra.
 */
package com.norlanex.services

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norlanex.R
import com.norlanex.core.call.CallActivity
import com.norlanex.core.call.CallSoundPlayer
import com.norlanex.core.call.RecordedCallActivity
import com.norlanex.core.checkout.CheckoutActivity
import com.norlanex.core.checkout.CheckoutNoButton
import com.norlanex.core.checkout_tab.CheckoutTabTabActivity
import com.norlanex.core.main.MainActivity
import com.norlanex.core.notif_mart.NotifMartPopupActivity
import com.norlanex.core.notification.NotificationDetailActivity
import com.norlanex.core.notification.NotificationEvaluationActivity
import com.norlanex.core.rating.RatingActivity
import com.norlanex.core.webview.WebViewActivity
import com.norlanex.prefs.AppPrefs
import com.norlanex.prefs.TokenNotificationStore
import com.norlanex.model.EvaluationNotifMdl
import com.norlanex.model.NotificationDetailMdl
import com.norlanex.model.TokenMdl
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

import com.google.gson.Gson

import java.math.BigInteger
import java.time.Instant

/**
 * The only instance state is the NotificationManager set in onCreate and one Gson parser. All
 * other state lives in AppPrefs, TokenNotificationStore, and the intents and notifications this
 * service posts.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Assigned in onCreate, which the platform runs before any message callback, so handlers use
     * it without a check. showReportNotification fetches its own manager instead of using this
     * one.
     */
    private lateinit var notificationManager: NotificationManager
    /**
     * Reused for every decode of the evaluation payload JSON into EvaluationNotifMdl.
     */
    private val gson = Gson()

    /**
     * super.onCreate must run first so the Firebase base service is set up before the manager is
     * fetched.
     */
    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Firebase calls this on a worker thread for each data message, which is why toasts are posted
     * to the main looper and Glide loads may block. The whole dispatch sits in one try, so a
     * missing key hit by !! or a bad number prints a stack trace and the push is dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            timber.log.Timber.d("Received onMessageReceived()")
            // Only the key names are logged, not their values.
            timber.log.Timber.d("Bundle data: " + remoteMessage.data.keys)
            timber.log.Timber.d("From: " + remoteMessage.from)

            val data = remoteMessage.data
            // The order of checks decides the route. A push carrying both click_action and
            // order_url goes to clickAction, where order_url is read only by open_payload when
            // pilot_order_url is absent.
            if (data["click_action"] != null) {
                clickAction(data)
            } else if (data["order_url"] != null) {
                orderUrlAction(data)
            } else if (data.containsKey("twi_message_type")) {
                // Reached only when neither click_action nor order_url is present;
                // twi_message_type marks a Twilio Voice push.
                twilioVoiceAction(data)
            } else {
                val preferences = AppPrefs
                //Shouldn't receive multiple client action push notifications
                if (data.containsKey("client_action")) {
                    // The AppPrefs active-call flag is shared with the Twilio invite path, so a
                    // client_action push is dropped silently while any call is flagged active.
                    if (!preferences.isActiveCall()) {
                        preferences.setActiveCall(true)

                        // queue_id must be a decimal integer; a missing or non-numeric value
                        // throws and is caught below. The queue id is also the notification id and
                        // the PendingIntent request code, e.g. queue_id 42 posts notification 42.
                        val queueId = data["queue_id"]!!.toInt()
                        // The screen is woken first so that the call screen started next is
                        // visible on a dark device.
                        wakeScreen()
                        showFakeCallNotification(queueId)
                        startRecordedCall(queueId)
                    }
                } else {
                    // Any other data-only push only shows the no-action warning.
                    showToast(getString(R.string.warn_noAction))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The token passed here is not stored or sent anywhere.
     */
    override fun onNewToken(refreshedToken: String) {
        // The refreshed token is not used.
    }

    /**
     * Plays the notification sound and dispatches the data message by its click_action.
     */
    private fun clickAction(data: Map<String, String>) {
        // Plays the bundled "norlanex" raw sound for every click_action push before dispatching.
        // This includes silent kinds such as save_token and renew_token.
        val notification = RingtoneManager.getRingtone(
            this, Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/raw/"
                        + "norlanex"
            )
        )
        // getRingtone can return null, and the ?. call then skips the sound instead of failing the
        // dispatch.
        notification?.play()

        // Several values share one handler. The second argument to openNotifMart becomes the
        // launch extra: open_ovo_history_cancel opens NotifMartPopupActivity with cancel, while
        // open_ovo_history and open_cash_history pass null.
        when (data["click_action"]) {
            "open_payload" -> {
                // Uses order_url when no pilot_order_url was sent; openCheckoutUrl turns a null
                // result into a toast.
                val url = buildPilotOrderUrl(data)
                openCheckoutUrl(url)
            }
            "order_ovo_timeout", "open_order_ovo_timeout" -> {
                openNotifMart(data, "ovo_timeout")
            }
            "open_ovo_history_timeout" -> {
                openNotifMart(data, "timeout")
            }
            "order_cash_timeout", "open_order_cash_timeout" -> {
                openNotifMart(data, "cash_timeout")
            }
            "open_ovo_history_cancel" -> {
                openNotifMart(data, "cancel")
            }
            "open_order" -> {
                openOrderTab(data)
            }
            "open_ovo_history", "open_cash_history" -> {
                openNotifMart(data, null)
            }
            "open_notif" -> {
                showNotificationDetail(data)
            }
            "open_payload_sampling" -> {
                // url and close_url may be null and are passed on as extras unchanged.
                openCheckoutNoButton(data["url"], data["close_url"])
            }
            "payment_notification" -> {
                handlePaymentNotification(data)
            }
            "open_rating" -> {
                openRating(data["rating_url"], data["close_url"])
            }
            "evaluation" -> {
                handleEvaluationNotification(data)
            }
            "event.start_campaign", "event.end_campaign", "event.pay_in_advance" -> {
                // The click_action value itself is the first argument of WebViewActivity.start,
                // together with url.
                openWebView(data)
            }
            "eval_removal" -> {
                // eval_removal is stored and shown as a campaign record, and its tap opens
                // MainActivity rather than the detail screen.
                handleCampaign(data)
            }
            "save_token" -> {
                // Neither save_token nor renew_token posts a notification or opens a screen.
                saveToken(data)
            }
            "renew_token" -> {
                renewToken(data)
            }
            "fake_call" -> {
                // The clock in milliseconds, truncated to Int, is the id here. Unlike
                // client_action, this path neither checks nor sets the active-call flag.
                val id = System.currentTimeMillis().toInt()
                showFakeCallNotification(id)
                // Uses the same id as the notification posted on the line above.
                startRecordedCall(id)
            }
            "asset_90k" -> {
                // Posts the fixed report notification; no field of the push is read.
                showReportNotification()
            }
            else -> {
                // Unknown click_action values end in the warning toast.
                showToast(getString(R.string.warn_noAction))
            }
        }
    }

    /**
     * Joins the three pilot URLs with the literal SE237 between them, so a, b and c give
     * aSE237bSE237c. A missing accept or reject URL is joined in as the text null, because Kotlin
     * string concatenation renders null that way.
     */
    private fun buildPilotOrderUrl(data: Map<String, String>): String? {
        return if (data["pilot_order_url"] != null)
            data["pilot_order_url"] + "SE237" +
                data["pilot_accept_url"] + "SE237" +
                data["pilot_reject_url"]
        else data["order_url"]
    }

    private fun orderUrlAction(data: Map<String, String>) {
        // Only a value that contains http anywhere is opened; this is a substring test, not a
        // scheme check.
        if (data["order_url"] != null && data["order_url"]!!.contains("http")) {
            openCheckoutUrl(data["order_url"])
        } else showToast(getString(R.string.warn_noAction))
    }

    /**
     * Voice.handleMessage returns false when the map is not a Twilio Voice payload. For a valid
     * payload it reports an invite or a cancellation through the listener.
     */
    private fun twilioVoiceAction(data: Map<String, String>) {
        // If the incoming push message is invalid, let's ignore it.
        if (!Voice.handleMessage(data, object : MessageListener {
                // An invite is shown only while no call is flagged active; later invites are not
                // acted on here.
                override fun onCallInvite(callInvite: CallInvite) {
                    val preferences = AppPrefs
                    //Shouldn't receive multiple call invites
                    if (!preferences.isActiveCall()) {
                        preferences.setActiveCall(true)
                        // This clock-based id links the notification to CallActivity through the
                        // INCOMING_CALL_NOTIFICATION_ID extra.
                        val id = System.currentTimeMillis().toInt()

                        // The notification is posted before the activity starts, and both carry
                        // the invite.
                        showCallInviteNotification(callInvite, id)
                        startCallActivity(callInvite, id)
                    }
                }

                override fun onCancelledCallInvite(
                    cancelledCallInvite: CancelledCallInvite
                ) {
                    // Silences ringing and removes the matching notification, then tells any
                    // listening call screen through a local broadcast.
                    cancelCallNotifications(cancelledCallInvite)
                    broadcastCancelledCall(cancelledCallInvite)
                }
            })) {
            timber.log.Timber.d("The message was not a valid Twilio Voice SDK payload: ${data.keys}")
        }
    }

    /**
     * Builds a history record from the push fields and attaches the decoded evaluation payload. It
     * stores the record first in the list and posts a notification that opens
     * NotificationEvaluationActivity.
     */
    private fun handleEvaluationNotification(data: Map<String, String>) {
        val notificationLists = NotificationDetailMdl()
        // A missing or non-numeric id becomes null rather than throwing.
        notificationLists.id = data["id"]?.toIntOrNull()
        notificationLists.title = data["title"]
        notificationLists.date = data["date"]
        notificationLists.shortDescription = data["short_description"]
        notificationLists.image = data["image"]
        notificationLists.description = data["description"]
        notificationLists.type = data["type"]

        data["payload"]?.apply {
            // Malformed payload JSON leaves evaluationNotif null instead of aborting the record.
            val evaluationNotif = try {
                gson.fromJson(
                    this,
                    EvaluationNotifMdl::class.java
                )
            } catch (e: Exception) {
                null
            }

            // Assigned even when decoding failed, so the record may carry a null evaluationNotif.
            notificationLists.evaluationNotif = evaluationNotif

            // The flag is set only when the payload decoded and rejectTime is non-empty. A null
            // payload makes the whole expression null, and isNullOrEmpty treats null as empty.
            if (!evaluationNotif?.rejectTime.isNullOrEmpty()) {
                AppPrefs.putBoolean2("REPORT_REJECTED_FLAG", true)
            }
        }

        timber.log.Timber.d("Evaluation Notif: ${notificationLists.evaluationNotif}")

        val prefs = AppPrefs
        val notifications = prefs.getNotifications()
        // Inserting at index 0 keeps the stored history newest first; the whole list is read and
        // written back on every push.
        notifications.add(0, notificationLists)
        prefs.saveNotifications(notifications)

        // Title and body come from the record; showEvaluationNotification replaces null values
        // with string resources.
        val title = notificationLists.title
        val body = notificationLists.shortDescription
        val style = NotificationCompat.BigTextStyle()
        // BigTextStyle lets the short description expand past a single line.
        style.bigText(notificationLists.shortDescription)

        // The record itself is passed so that the tap target receives it as an extra.
        showEvaluationNotification(
            title, body, NotificationEvaluationActivity::class.java,
            notificationLists, style
        )
    }

    /**
     * Uses the same record fields as the evaluation path, without the payload. The record is
     * stored newest first and posted with main false, so a tap opens NotificationDetailActivity.
     */
    private fun showNotificationDetail(data: Map<String, String>) {
        val notificationLists = NotificationDetailMdl()
        notificationLists.id = data["id"]?.toIntOrNull()
        notificationLists.title = data["title"]
        notificationLists.date = data["date"]
        notificationLists.shortDescription = data["short_description"]
        notificationLists.image = data["image"]
        notificationLists.description = data["description"]
        notificationLists.type = data["type"]

        val prefs = AppPrefs
        val notifications = prefs.getNotifications()
        notifications.add(0, notificationLists)
        prefs.saveNotifications(notifications)

        showDetailNotification(data, notificationLists, false)
    }

    /**
     * Posts a fixed-text notification with a custom RemoteViews layout; a tap opens MainActivity
     * with the extra open_report.
     */
    private fun showReportNotification() {
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The NotifEvaluation channel is created at default importance. Creating a channel id that
        // already exists does not change its importance on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var importance = NotificationManager.IMPORTANCE_DEFAULT
            val name: CharSequence = "NotifEvaluation"
            val notificationChannel =
                NotificationChannel("NotifEvaluation", name, importance)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        val mBuilder = NotificationCompat.Builder(
            this@MyFirebaseMessagingService, "NotifEvaluation"
        )

        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        mBuilder.setContentTitle(getString(R.string.app_name))
        mBuilder.setAutoCancel(true)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val newIntent =
            Intent(this@MyFirebaseMessagingService, MainActivity::class.java)
        newIntent.putExtra("extra", "open_report")
        // CLEAR_TOP removes any activities above an existing MainActivity in its task.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The same bundled norlanex raw resource that clickAction plays is used as the
        // notification sound.
        val contentUri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/raw/"
                    + "norlanex"
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every report
        // notification and updates its extras.
        val contentIntent =
            PendingIntent.getActivity(
                this@MyFirebaseMessagingService,
                0,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val title = getString(R.string.app_name)
        val content = getString(R.string.notif_report)
        // The custom view replaces the standard content layout, so the title and text shown come
        // from buildReportView.
        mBuilder.setCustomContentView(buildReportView(title, content))
        mBuilder.setSound(contentUri)
        mBuilder.setContentIntent(contentIntent)

        // The id is fixed at 1, so each new report push replaces the previous notification instead
        // of adding another.
        mNotificationManager.notify(1, mBuilder.build())
    }

    private fun openWebView(data: Map<String, String>) {
        // Both keys are required; a missing one throws here and the catch in onMessageReceived
        // drops the push.
        WebViewActivity.start(this, data["click_action"]!!, data["url"]!!)
    }

    private fun openOrderTab(data: Map<String, String>) {
        // Posts a notification that opens the order tab, and also launches the tab at once below.
        showActivityNotification(
            data,
            data["id"],
            CheckoutTabTabActivity::class.java,
            Intent.FLAG_ACTIVITY_NEW_TASK
        )

        val intent = Intent(this, CheckoutTabTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A missing id throws here, after the notification has already been posted.
        CheckoutTabTabActivity.launch(this, data["id"]!!)
    }

    /**
     * status comes from clickAction and is one of ovo_timeout, timeout, cash_timeout, cancel or
     * null; it is used only for the direct launch.
     */
    private fun openNotifMart(data: Map<String, String>, status: String?) {
        // The notification id is still parsed from data id inside showActivityNotification, not
        // from this id argument.
        showActivityNotification(
            token = data,
            id = data["id"],
            targetActivity = NotifMartPopupActivity::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )

        // The direct launch uses applicationContext; a missing id throws after the notification is
        // shown.
        NotifMartPopupActivity.Launcher.openActivity(
            mContext = applicationContext,
            orderUuid = data["id"]!!,
            extra = status
        )
    }

    private fun openCheckoutUrl(url: String?) {
        // Reached by open_payload when neither pilot_order_url nor order_url was sent.
        if (url == null) {
            showToast(getString(R.string.warn_noUrl))
            return
        }

        // order_url values reach here only after the http substring check in orderUrlAction.
        CheckoutActivity.launch(this, url)
    }

    private fun openCheckoutNoButton(url: String?, close: String?) {
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP
        // removes screens above an existing instance.
        val intent = Intent(this, CheckoutNoButton::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("url", url)
        intent.putExtra("close_url", close)
        startActivity(intent)
    }

    /**
     * Payment pushes get a local id instead of one from the push. It is one more than the stored
     * count before insertion, so 4 stored records give id 5.
     */
    private fun handlePaymentNotification(data: Map<String, String>) {
        val prefs = AppPrefs
        val notifications = prefs.getNotifications()
        val notificationLists = NotificationDetailMdl()
        notificationLists.id = notifications.size + 1
        notificationLists.title = data["title"]
        notificationLists.date = data["date"]
        notificationLists.shortDescription = data["short_description"]
        notificationLists.description = data["description"]
        // payment_detail is kept as the raw string from the push.
        notificationLists.paymentDetail = data["payment_detail"]
        notifications.add(0, notificationLists)
        prefs.saveNotifications(notifications)

        // The posted notification uses data id or the clock for its id, not the local id assigned
        // above.
        showNotifAlert(data, notificationLists)
    }

    /**
     * Follows the same launch pattern as openCheckoutNoButton, with rating_url passed under the
     * url extra.
     */
    private fun openRating(url: String?, close: String?) {
        val intent = Intent(this, RatingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("url", url)
        intent.putExtra("close_url", close)
        startActivity(intent)
    }

    private fun saveToken(data: Map<String, String>) {
        // A missing token_id or token_name is passed as null.
        TokenNotificationStore().saveToken(
            TokenMdl(0, data["token_id"], data["token_name"])
        )
    }

    /**
     * Stores a campaign record that carries upload_date and campaign but no image. It posts with
     * main true, so a tap opens MainActivity with open_notif.
     */
    private fun handleCampaign(data: Map<String, String>) {
        val notificationLists = NotificationDetailMdl()
        notificationLists.id = data["id"]?.toIntOrNull()
        notificationLists.title = data["title"]
        notificationLists.date = data["date"]
        notificationLists.shortDescription = data["short_description"]
        notificationLists.description = data["description"]
        notificationLists.uploadDate = data["upload_date"]
        notificationLists.campaign = data["campaign"]
        val prefs = AppPrefs
        val notifications = prefs.getNotifications()
        notifications.add(0, notificationLists)
        prefs.saveNotifications(notifications)

        showDetailNotification(data, notificationLists, true)
    }

    /**
     * Replaces only the access token of the stored auth with new_token, which is null when the key
     * is absent.
     */
    private fun renewToken(data: Map<String, String>) {
        try {
            val prefs = AppPrefs

            val auth = prefs.getAuth()
            // With no stored auth, the ?. call skips the assignment and saveAuth receives null.
            auth?.accessToken = data["new_token"]

            prefs.saveAuth(auth)
        } catch (e: Exception) {
            // Errors from AppPrefs are printed and swallowed here, so they never reach the catch
            // in onMessageReceived.
            e.printStackTrace()
        }
    }

    /**
     * Shows a notification for a received call invite. Clicking it launches the CallActivity
     * with the invite and the notification id. The notification id and the call SID are kept
     * in the notification extras so that it can be cancelled later.
     *
     * @param callInvite    The call invite
     * @param notificationId The notification id of the notification created for this call invite
     */
    private fun showCallInviteNotification(callInvite: CallInvite, notificationId: Int) {
        // REORDER_TO_FRONT brings an existing CallActivity forward when the notification is
        // tapped, instead of starting a second one.
        val intent = Intent(this, CallActivity::class.java)
        intent.action = "ACTION_INCOMING_CALL"
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId)
        intent.putExtra("INCOMING_CALL_INVITE", callInvite)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        // Using notificationId as the request code keeps the PendingIntents of different invites
        // apart; UPDATE_CURRENT refreshes the extras if the same id comes back.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val extras = Bundle()
        extras.putInt("NOTIFICATION_ID", notificationId)
        // cancelCallNotifications reads CALL_SID and NOTIFICATION_ID back from active
        // notifications to find and cancel this one.
        extras.putString("CALL_SID", callInvite.callSid)

        // API 26 and later require a channel. buildCallNotification posts to internal_notif, so
        // that channel is created here first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create an internal notification channel
            val channel = NotificationChannel(
                "internal_notif", "Primary Voice Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.lightColor = Color.GREEN
            // VISIBILITY_PUBLIC shows the full notification content on the lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)

            val notification = buildCallNotification(
                callInvite.from + " is calling.",
                pendingIntent,
                extras
            )
            notificationManager.notify(notificationId, notification)
        } else {
            // The one-argument compat Builder takes no channel id; releases before API 26 do not
            // use channels.
            val notificationBuilder = NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_contact)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(callInvite.from + " is calling.")
                .setAutoCancel(true)
                .setOngoing(true)
                .setExtras(extras)
                .setContentIntent(pendingIntent)
                .setGroup("test_app_notification")
                .setColor(Color.rgb(214, 10, 37))
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Has the same shape as showCallInviteNotification, but targets RecordedCallActivity and uses
     * fixed caller text. It carries no invite and no CALL_SID extra.
     */
    private fun showFakeCallNotification(notificationId: Int) {
        val intent = Intent(this, RecordedCallActivity::class.java)
        intent.action = "ACTION_INCOMING_CALL"
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val extras = Bundle()
        extras.putInt("NOTIFICATION_ID", notificationId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create an internal notification channel
            val channel = NotificationChannel(
                "internal_notif", "Primary Voice Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)

            val notification = buildCallNotification(
                "Northwind is calling.",
                pendingIntent,
                extras
            )
            notificationManager.notify(notificationId, notification)
        } else {
            val notificationBuilder = NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_contact)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Northwind is calling.")
                .setAutoCancel(true)
                .setOngoing(true)
                .setExtras(extras)
                .setContentIntent(pendingIntent)
                .setGroup("test_app_notification")
                .setColor(Color.rgb(214, 10, 37))
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Passes the id of the notification posted just before in INCOMING_CALL_NOTIFICATION_ID.
     * NEW_TASK is needed because the start comes from a Service.
     */
    private fun startRecordedCall(notificationId: Int) {
        val intent = Intent(this, RecordedCallActivity::class.java)
        intent.action = "ACTION_INCOMING_CALL"
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /*
     * Build a notification.
     *
     * @param text          the text of the notification
     * @param pendingIntent the body, pending intent for the notification
     * @param extras        extras passed with the notification
     * @return the notification
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun buildCallNotification(
        text: String,
        pendingIntent: PendingIntent?,
        extras: Bundle?
    ): Notification {
        // Uses applicationContext and the internal_notif channel. autoCancel false with ongoing
        // true keeps the notification until it is cancelled by id, as cancelCallNotifications
        // does.
        return Notification.Builder(applicationContext, "internal_notif")
            .setSmallIcon(R.drawable.ic_contact)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setExtras(extras)
            .setAutoCancel(false)
            .setOngoing(true)
            .build()
    }

    /**
     * Stops the ringing and cancels the notifications that belong to the cancelled call.
     *
     * @param cancelledCallInvite the cancelled call invite
     */
    private fun cancelCallNotifications(cancelledCallInvite: CancelledCallInvite) {
        // Ringing is silenced on every API level, before any notification lookup.
        CallSoundPlayer.getInstance(this).silenceRinging()
        // activeNotifications needs API 23; before that the service cannot tell which notification
        // belongs to the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notifications = notificationManager.activeNotifications
            if (notifications != null) {
                for (notification in notifications) {
                    val extras = notification.notification.extras
                    val callSid = extras.getString("CALL_SID")
                    if (cancelledCallInvite.callSid == callSid) {
                        // getInt returns 0 when NOTIFICATION_ID is missing from the extras.
                        notificationManager.cancel(extras.getInt("NOTIFICATION_ID"))
                    }
                }
            }
        } else {
            // Without the lookup, every notification of this app is cancelled, including unrelated
            // alerts.
            notificationManager.cancelAll()
        }
    }

    /**
     * Sends a local broadcast with the cancelled call invite.
     *
     * @param callInvite the cancelled call invite
     */
    private fun broadcastCancelledCall(callInvite: CancelledCallInvite) {
        val intent = Intent("ACTION_CANCEL_CALL")
        // Receivers registered with LocalBroadcastManager for ACTION_CANCEL_CALL in this process
        // get the invite under CANCELLED_CALL_INVITE.
        intent.putExtra("CANCELLED_CALL_INVITE", callInvite)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Launches the call activity with the call information from the invite.
     *
     * @param invite the call invite
     * @param notificationId the id of the notification shown for this invite
     */
    private fun startCallActivity(invite: CallInvite, notificationId: Int) {
        // Uses the same action and extras as the notification's content intent in
        // showCallInviteNotification.
        val intent = Intent(this, CallActivity::class.java)
        intent.action = "ACTION_INCOMING_CALL"
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId)
        intent.putExtra("INCOMING_CALL_INVITE", invite)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK is required for a start from a Service; CLEAR_TOP removes screens above an
        // existing CallActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Acts only when isScreenOn reports the screen off. Both locks are acquired with a 10000 ms
     * timeout, so each releases itself after 10 seconds.
     */
    private fun wakeScreen() {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = pm.isScreenOn
        if (!isScreenOn) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired;
            // ON_AFTER_RELEASE keeps it lit briefly after release.
            val wl = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or
                        PowerManager.ON_AFTER_RELEASE, "MyLock"
            )
            wl.acquire(10000)
            // The partial lock keeps the CPU running for the same 10 seconds while the call screen
            // starts.
            val wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock")
            wl_cpu.acquire(10000)
        }
    }

    /**
     * Builds a plain notification on the notificationAlertNotif channel, which callers create
     * before notifying. A null title or body falls back to R.string.norlanex or
     * R.string.label_message.
     */
    private fun buildNotification(title: String?, body: String?, intent: PendingIntent?): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, "notificationAlertNotif")

        builder.setSmallIcon(R.drawable.home_app_icon)
        builder.setColor(
            ContextCompat.getColor(
                applicationContext, R.color.colorPrimary
            )
        )
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        if (title == null) {
            builder.setContentTitle(getString(R.string.norlanex))
        } else {
            builder.setContentTitle(title)
        }

        if (body == null) {
            builder.setContentText(getString(R.string.label_message))
        } else {
            builder.setContentText(body)
        }

        // A null intent leaves the notification without a tap action.
        if (intent != null) builder.setContentIntent(intent)

        // Pattern values alternate between off and on in milliseconds: wait 1000, then vibrate
        // 1000.
        builder.setVibrate(longArrayOf(1000, 1000))

        return builder
    }

    /**
     * Builds the same content as buildNotification plus a big picture. Both Glide loads block on
     * get(), which works because messages arrive off the main thread. Any failure, such as an
     * image that cannot load, returns null, and the caller then posts nothing.
     */
    private fun buildImageNotification(
        title: String?, body: String?, intent: PendingIntent?, imagePath: String?
    ): NotificationCompat.Builder? {
        return try {
            val bitmap = Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .submit()
                .get()

            val largeIcon = Glide.with(this)
                .asBitmap()
                .load(R.drawable.home_app_icon)
                .submit()
                .get()

            val style = NotificationCompat.BigPictureStyle()
            // bigLargeIcon sets the icon shown in the expanded view; setLargeIcon below sets the
            // collapsed one.
            style.bigLargeIcon(largeIcon)
            style.bigPicture(bitmap)

            val builder = NotificationCompat.Builder(this, "notificationAlertNotif")

            builder.setSmallIcon(R.drawable.home_app_icon)
            builder.setColor(
                ContextCompat.getColor(
                    applicationContext, R.color.colorPrimary
                )
            )
            builder.setAutoCancel(true)
            builder.setLargeIcon(largeIcon)
            builder.setStyle(style)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            if (title == null) {
                builder.setContentTitle(getString(R.string.norlanex))
            } else {
                builder.setContentTitle(title)
            }

            if (body == null) {
                builder.setContentText(getString(R.string.label_message))
            } else {
                builder.setContentText(body)
            }

            if (intent != null) builder.setContentIntent(intent)

            builder.setVibrate(longArrayOf(1000, 1000))
            builder
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses its own Evaluation Info channel at high importance. A TaskStackBuilder builds the back
     * stack from the target's declared parent activities.
     */
    private fun showEvaluationNotification(
        title: String?,
        body: String?,
        target: Class<*>,
        data: NotificationDetailMdl?,
        style: NotificationCompat.Style?
    ) {
        val evaluation = "Evaluation Info"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(evaluation, evaluation, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val targetIntent = Intent(this, target)
        // The whole NotificationDetailMdl goes in as the extra, together with isPushNotif true.
        data?.apply { targetIntent.putExtra("extra", this) }
        targetIntent.putExtra("isPushNotif", true)

        val stack = TaskStackBuilder.create(this)
        // addNextIntentWithParentStack places the target's manifest parents below it, so Back
        // leads through them rather than out of the app.
        stack.addNextIntentWithParentStack(targetIntent)
        // The request code comes from the clock, so each evaluation notification gets its own
        // PendingIntent. FLAG_ONE_SHOT lets the PendingIntent fire only once.
        val intent = stack.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, evaluation)

        builder.setContentIntent(intent)
        builder.setSmallIcon(R.drawable.home_app_icon)
        builder.setColor(
            ContextCompat.getColor(
                this, R.color.colorPrimary
            )
        )

        if (title == null) {
            builder.setContentTitle(getString(R.string.norlanex))
        } else {
            builder.setContentTitle(title)
        }

        if (body == null) {
            builder.setContentText(getString(R.string.label_message))
        } else {
            builder.setContentText(body)
        }

        builder.setVibrate(longArrayOf(1000, 1000))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setAutoCancel(true)
        // The style is optional; a null style leaves the default single-line layout.
        style?.let { builder.setStyle(it) }

        // The id comes from the last five digits of the epoch second, in the range 0 to 99999, so
        // a second ending in 07321 gives 7321. Two evaluations in the same second share an id, and
        // the later one replaces the earlier.
        val notificationId = Instant.now().epochSecond
            .toString()
            .takeLast(5)
            .toInt()

        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * token is the raw push map. The id argument only decides the extra; the notification id is
     * parsed from the token's own id.
     */
    private fun showActivityNotification(
        token: Map<String, String>,
        id: String?,
        targetActivity: Class<*>,
        flags: Int
    ) {
        try {
            val notificationIntent = Intent(this, targetActivity)
            // The click_action value becomes the intent action, so intents from different kinds of
            // push differ by action.
            notificationIntent.action = token["click_action"]
            notificationIntent.addFlags(flags)
            notificationIntent.putExtra("isPushNotif", true)
            if (id != null) notificationIntent.putExtra("extra", id)

            // The request code is the clock in ms, truncated to Int, modulo 1000: 1234567 gives
            // 567, and a negative truncated value gives a negative code. FLAG_ONE_SHOT makes the
            // tap usable once.
            val intent = PendingIntent.getActivity(
                this@MyFirebaseMessagingService, System.currentTimeMillis().toInt() % 1000,
                notificationIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(
                        "notificationAlertNotif",
                        "notificationAlertNotif",
                        importance
                    )
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // An attachmentPath selects the image style. On that branch a missing body becomes
            // empty text instead of the label_message fallback.
            val builder = if (token["attachmentPath"] != null) {
                val title = token["title"]
                val body = token["body"] ?: ""
                buildImageNotification(
                    title = title,
                    body = body,
                    intent = intent,
                    imagePath = token["attachmentPath"]
                )
            } else {
                buildNotification(token["title"], token["body"], intent)
            }

            // The builder is null only when the image load failed, and the push then shows
            // nothing.
            if (builder == null) return

            // Non-digit characters in the id are dropped, so ord-12a3 gives 123. An id with no
            // digits throws, and the catch below handles it.
            notificationManager.notify(DigitParser.parseDigits(token["id"]!!), builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A Toast needs a Looper thread, so it is posted to the main looper from the worker thread.
     */
    private fun showToast(text: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * With main false, a tap opens NotificationDetailActivity with the full record, and the
     * notification uses the image and short_description. With main true, a tap opens MainActivity
     * with the extra open_notif, and the notification shows description under the default title.
     */
    private fun showDetailNotification(
        token: Map<String, String>,
        notificationData: NotificationDetailMdl?,
        main: Boolean
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(
                        "notificationAlertNotif",
                        "notificationAlertNotif",
                        importance
                    )
                notificationManager.createNotificationChannel(notificationChannel)
            }

            if (!main) {
                val notificationIntent =
                    Intent(this, NotificationDetailActivity::class.java)
                notificationIntent.action = token["click_action"]
                notificationIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                notificationIntent.putExtra("isPushNotif", true)
                notificationData?.apply {
                    notificationIntent.putExtra("extra", this)
                }

                // The request code follows the same clock-modulo-1000 rule as
                // showActivityNotification.
                val intent = PendingIntent.getActivity(
                    this,
                    System.currentTimeMillis().toInt() % 1000,
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

                // The image path comes from the record, while title and text come straight from
                // the push map.
                val builder = if (notificationData?.image != null) {
                    buildImageNotification(
                        title = token["title"],
                        body = token["short_description"],
                        intent = intent,
                        imagePath = notificationData.image
                    )
                } else {
                    buildNotification(token["title"], token["short_description"], intent)
                }

                if (builder == null) return

                // Both branches take the notification id from the digits of the push id; a missing
                // id throws and is caught below.
                notificationManager.notify(DigitParser.parseDigits(token["id"]!!), builder.build())
            } else {
                val notificationIntent = Intent(this, MainActivity::class.java)
                notificationIntent.action = token["click_action"]
                notificationIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                notificationIntent.putExtra("isPushNotif", true)
                // Only the marker string open_notif is passed, not the record.
                notificationData?.apply { notificationIntent.putExtra("extra", "open_notif") }

                val intent = PendingIntent.getActivity(
                    this,
                    System.currentTimeMillis().toInt() % 1000,
                    notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

                // A null title makes buildNotification use R.string.norlanex.
                val builder =
                    buildNotification(null, token["description"], intent)

                notificationManager.notify(DigitParser.parseDigits(token["id"]!!), builder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Payment alert: a tap opens MainActivity with open_notif, and the notification shows
     * description as its text under the default title.
     */
    private fun showNotifAlert(
        data: Map<String, String>,
        notificationData: NotificationDetailMdl?
    ) {
        try {
            val notificationIntent = Intent(this, MainActivity::class.java)
            notificationIntent.action = data["click_action"]
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            notificationIntent.putExtra("isPushNotif", true)
            notificationData?.apply { notificationIntent.putExtra("extra", "open_notif") }

            val intent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt() % 1000,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(
                        "notificationAlertNotif",
                        "notificationAlertNotif",
                        importance
                    )
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Without an id, the clock-based value in the range -999 to 999 becomes the
            // notification id; with an id, its digits are used through DigitParser.
            val id = when (data["id"]) {
                null -> System.currentTimeMillis().toInt() % 1000
                else -> DigitParser.parseDigits(data["id"]!!)
            }

            val builder = buildNotification(null, data["description"], intent)

            notificationManager.notify(id, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the title and text views of the notification_reporting layout; the notification
     * applies these RemoteViews when it is shown.
     */
    private fun buildReportView(title: String?, text: String?): RemoteViews {
        val remoteViews = RemoteViews(packageName, R.layout.notification_reporting)
        remoteViews.setTextViewText(R.id.title, title)
        remoteViews.setTextViewText(R.id.text, text)
        return remoteViews
    }

    /**
     * A named companion, so callers write DigitParser.parseDigits; it holds no state.
     */
    companion object DigitParser {
        /**
         * Parses the digits contained in [sequence] into an Int, ignoring all other characters.
         *
         * @throws NumberFormatException if the sequence does not contain any digits
         */
        fun parseDigits(sequence: CharSequence): Int {
            // The capacity equals the input length, the most digits the result can hold.
            val result = StringBuilder(sequence.length)

            for (i in 0 until sequence.length) {
                val character = sequence[i]
                // Only ASCII digits are kept; other Unicode digits are dropped like any other
                // character.
                if (character in '0'..'9') {
                    result.append(character)
                }
            }

            // BigInteger accepts any number of digits; toInt then keeps only the low 32 bits, so
            // longer digit runs wrap instead of throwing.
            return BigInteger(result.toString()).toInt()
        }
    }


}
