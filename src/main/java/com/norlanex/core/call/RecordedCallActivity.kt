/*
 * Plays a recorded message on a call-like screen. Opening it rings; answering stops the ringing,
 * stamps connectedAt and plays the downloaded voiceover file. Playback completion or decline goes
 * to endCall, which posts a CallDetailMdl with the queue id, start, connect and end times and the
 * outcome, then finishes.
 */
package com.norlanex.core.call

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.norlanex.R
import com.norlanex.model.CallDetailMdl
import com.norlanex.prefs.AppPrefs
import com.norlanex.utils.date.DateUtils
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A recorded call from ops (client_action and fake_call pushes). It rings until answered, then
 * plays the voice-over MainActivity downloaded; when it ends, its times and outcome are posted
 * under the queue id the push carried.
 */
class RecordedCallActivity : AppCompatActivity(), CallView {

    private val presenter: CallPresenter by inject { parametersOf(this) }
    /**
     * Stamped when the activity object is built, before onCreate, in the "yyyy-MM-dd HH:mm:ss"
     * pattern.
     */
    private val startAt = now()
    private var connectedAt: String? = null
    /**
     * Read from the notification-id extra and used both as the posted queue id and to cancel the
     * notification; 0 when missing.
     */
    private var queueId = 0
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorded_call)
        queueId = intent.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0)
        findViewById<Button>(R.id.btn_answer).setOnClickListener { answer() }
        findViewById<Button>(R.id.btn_decline).setOnClickListener { endCall() }
        CallSoundPlayer.getInstance(this).startRinging()
    }

    private fun now() = DateUtils.DateParser.formatNow("yyyy-MM-dd HH:mm:ss")

    private fun answer() {
        CallSoundPlayer.getInstance(this).silenceRinging()
        connectedAt = now()
        findViewById<Button>(R.id.btn_answer).visibility = View.GONE
        val voice = File(File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "norlanex"), "voiceover.dat")
        // With no file the call stays "connected" but silent, and only decline ends it.
        if (!voice.exists()) return
        try {
            val player = MediaPlayer()
            // Stored before prepare so the catch block can release a player that failed halfway.
            mediaPlayer = player
            player.apply {
                setDataSource(voice.path)
                setOnCompletionListener { endCall() }
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    private fun endCall() {
        // finish sets isFinishing, so a completion that arrives after decline does not post a
        // second detail.
        if (isFinishing) return
        mediaPlayer?.release()
        mediaPlayer = null
        CallSoundPlayer.getInstance(this).silenceRinging()
        presenter.submitCallDetail(
            CallDetailMdl(queueId, startAt, connectedAt, now(), if (connectedAt != null) "answered" else "rejected")
        )
        NotificationManagerCompat.from(this).cancel(queueId)
        AppPrefs.setActiveCall(false)
        finish()
    }

    override fun onDestroy() {
        // Covers destroys that skip endCall, such as back press; no call detail is posted then.
        mediaPlayer?.release()
        mediaPlayer = null
        if (isFinishing) {
            CallSoundPlayer.getInstance(this).silenceRinging()
            AppPrefs.setActiveCall(false)
        }
        super.onDestroy()
    }

    /**
     * Token, progress and error callbacks do nothing here, so a failed submit is not shown.
     */
    override fun onAccessToken(token: String) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showError(message: String) {
    }
}
