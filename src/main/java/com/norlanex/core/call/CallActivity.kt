/*
 * Shows an incoming voice-call invite that rings until the user answers or declines. Answering
 * stops the ringing and asks the presenter for a token. The presenter replies through
 * onAccessToken, which accepts the invite, or through showError, which shows a toast and ends the
 * call. A local "ACTION_CANCEL_CALL" broadcast ends the screen when its cancelled invite has the
 * same call sid. endCall is the single exit: it stops the ringing, removes the notification,
 * clears the active-call flag and finishes.
 */
package com.norlanex.core.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norlanex.R
import com.norlanex.prefs.AppPrefs
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * An ops voice call that MyFirebaseMessagingService received as a Twilio invite. It rings until
 * answered or declined; answering fetches a voice token and then accepts the invite.
 */
class CallActivity : AppCompatActivity(), CallView {

    /**
     * Koin builds the presenter lazily, with this activity as its view, on first use.
     */
    private val presenter: CallPresenter by inject { parametersOf(this) }
    /**
     * Stays null when the intent has no invite extra; then the caller text is empty, accepting
     * yields no call, and decline only ends the screen.
     */
    private var callInvite: CallInvite? = null
    /**
     * Set once the invite is accepted; decline uses it to choose between disconnecting and
     * rejecting.
     */
    private var activeCall: Call? = null
    private var notificationId = 0

    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cancelled = intent.getParcelableExtra<CancelledCallInvite>("CANCELLED_CALL_INVITE")
            // If the cancel extra is missing and there is no invite, null equals null and the
            // screen still ends; a sid "A" against a current "B" is ignored.
            if (cancelled?.callSid == callInvite?.callSid) endCall()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)
        callInvite = intent.getParcelableExtra("INCOMING_CALL_INVITE")
        notificationId = intent.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0)
        findViewById<TextView>(R.id.tv_caller).text = callInvite?.from
        findViewById<Button>(R.id.btn_answer).setOnClickListener { answer() }
        findViewById<Button>(R.id.btn_decline).setOnClickListener { decline() }
        // Registered here and unregistered in onDestroy, so each activity instance has exactly one
        // registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, IntentFilter("ACTION_CANCEL_CALL"))
        CallSoundPlayer.getInstance(this).startRinging()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver)
        // Only a final destroy resets the ringing and the flag; a configuration-change destroy
        // leaves both alone.
        if (isFinishing) {
            CallSoundPlayer.getInstance(this).silenceRinging()
            AppPrefs.setActiveCall(false)
        }
        super.onDestroy()
    }

    private fun answer() {
        CallSoundPlayer.getInstance(this).silenceRinging()
        // Missing auth or profile sends empty strings rather than aborting.
        presenter.fetchAccessToken(AppPrefs.getAuth()?.accessToken.orEmpty(), AppPrefs.getDriverProfile()?.uuid.orEmpty())
    }

    private fun decline() {
        val call = activeCall
        if (call != null) {
            // Ending is left to the call listener's onDisconnected, which runs endCall.
            call.disconnect()
        } else {
            callInvite?.reject(this)
            endCall()
        }
    }

    private fun endCall() {
        CallSoundPlayer.getInstance(this).silenceRinging()
        NotificationManagerCompat.from(this).cancel(notificationId)
        AppPrefs.setActiveCall(false)
        finish()
    }

    override fun onAccessToken(token: String) {
        // The listener ends the screen on any disconnect, both a remote hang-up and decline's
        // disconnect.
        activeCall = callInvite?.accept(this, object : Call.Listener {
            override fun onDisconnected(call: Call, callException: CallException?) {
                endCall()
            }
        })
        // Hiding answer prevents a second accept; decline stays so the user can hang up.
        findViewById<Button>(R.id.btn_answer).visibility = View.GONE
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Any presenter error also ends the call, so an unanswerable invite does not stay open.
     */
    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        endCall()
    }
}
