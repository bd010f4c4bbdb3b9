/*
 * Plays call audio: a looping ringtone through a MediaPlayer on the ring stream, and a one-shot
 * disconnect tone through a single-stream SoundPool scaled to the ring volume. The constructor
 * loads both raw sounds into the pool and hands load events to SoundLoadListener. The companion's
 * setReady, getPendingPlay and setPendingPlay let outside code mark the pool ready and read or
 * clear a deferred startRinging request. startRinging and silenceRinging set the playing flag
 * around playRingtone and stopRingtone, and release frees the pool and clears the shared instance.
 */
package com.norlanex.core.call

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import com.norlanex.R

class CallSoundPlayer internal constructor(context: Context) {

    /**
     * Set to null by release, so any later call sees no pool.
     */
    private var soundPool: SoundPool?
    private val audioManager: AudioManager

    private val incomingSoundId: Int
    private val disconnectSoundId: Int

    /**
     * Ring volume as a fraction of its maximum, read once at construction. For example, level 5 of
     * 7 gives about 0.71, which is used for both channels of the disconnect tone; later volume
     * changes are not picked up.
     */
    private val volumeRatio: Float

    private val currentVolume: Float
    private val maxVolume: Float

    /**
     * playing records whether startRinging started the ringtone; ready changes only through
     * setReady; pendingPlay records a startRinging call made before the pool was ready or while
     * ringing was already running.
     */
    private var playing = false
    private var ready = false
    private var pendingPlay = false

    private var mediaPlayer: MediaPlayer? = null
    private val context: Context

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING).toFloat()
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING).toFloat()
        volumeRatio = currentVolume / maxVolume

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = SoundPool.Builder().setMaxStreams(1).build()
        } else {
            @Suppress("DEPRECATION")
            soundPool = SoundPool(1, AudioManager.STREAM_RING, 0)
        }

        // The listener is registered before the loads start so that it sees both of them; each id
        // falls back to 0 if the pool is null.
        soundPool?.setOnLoadCompleteListener(SoundLoadListener(this))
        incomingSoundId = soundPool?.load(context, R.raw.incoming, 1) ?: 0
        disconnectSoundId = soundPool?.load(context, R.raw.disconnect, 1) ?: 0
        this.context = context
        // A player exists from the start, but stopRingtone sets it to null, so playRingtone
        // creates a new one when needed.
        mediaPlayer = MediaPlayer()
    }

    fun playRingtone() {
        // Set the data source to the default ringtone URI
        try {
            // getDefaultUri can return null, in which case the !! throws and the catch plays the
            // bundled raw "incoming" sound instead; a failing setDataSource takes the same path.
            val incomingUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer?.setDataSource(context, incomingUri!!)
        }catch (e:Exception) {
            // Create the raw resource URI
            val incomingUri = Uri.parse("android.resource://" + context.packageName + "/raw/" + "incoming")
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer?.setDataSource(context, incomingUri)
        }

        // Set audio stream type to STREAM_RING (incoming call)
        @Suppress("DEPRECATION")
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)

        // Set looping to true to keep playing until stopped
        mediaPlayer?.isLooping = true

        // Prepare the media player and start playing
        mediaPlayer?.prepare()
        // prepare() is synchronous, so start() runs on a ready player, and looping keeps it
        // sounding until stopRingtone.
        mediaPlayer?.start()
    }

    fun stopRingtone() {
        // Releasing and clearing the player means the next playRingtone builds a fresh one.
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            mediaPlayer = null
        }
    }

    fun playDisconnectTone() {
        // Plays only after setReady(true) and while the ringtone is not flagged as playing, with
        // priority 1, no repeat (0) and normal rate 1.0.
        if (ready && !playing) {
            try {
                soundPool!!.play(
                    disconnectSoundId,
                    volumeRatio,
                    volumeRatio,
                    1,
                    0,
                    1.0f
                )
                playing = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts playback of the ringing/calling tone and starts looping until stopped.
     */
    fun startRinging() {
        // If the pool is not ready or ringing is already running, the request is only stored in
        // pendingPlay, which other code reads through getPendingPlay.
        if (ready && !playing) {
            playRingtone()
            playing = true
        } else {
            pendingPlay = true
        }
    }

    fun release() {
        // Both sound ids are unloaded before the pool is released; clearing instance makes the
        // no-argument getInstance return null afterwards.
        soundPool?.apply {
            unload(incomingSoundId)
            unload(disconnectSoundId)
            release()
            soundPool = null
        }
        instance = null
    }

    fun silenceRinging() {
        try {
            // Guarded by the playing flag, so it does nothing unless startRinging started the
            // ringtone.
            if (playing) {
                stopRingtone()
                playing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The shared instance holds a Context, hence the lint suppression; the no-argument
         * getInstance only returns what setInstance stored.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: CallSoundPlayer? = null

        @JvmStatic
        fun getInstance(): CallSoundPlayer? {
            return instance
        }

        fun getInstance(context: Context): CallSoundPlayer = SoundManagerProvider(null).getSoundManager(context)

        @JvmStatic fun setInstance(instance: CallSoundPlayer?) {
            CallSoundPlayer.instance = instance
        }

        @JvmStatic fun setReady(callSoundPlayer: CallSoundPlayer, ready: Boolean) {
            callSoundPlayer.ready = ready
        }

        @JvmStatic fun getPendingPlay(callSoundPlayer: CallSoundPlayer): Boolean {
            return callSoundPlayer.pendingPlay
        }

        @JvmStatic fun setPendingPlay(callSoundPlayer: CallSoundPlayer, pendingPlay: Boolean) {
            callSoundPlayer.pendingPlay = pendingPlay
        }
    }
}
