/*
 * Hooks SoundPool load completion into CallSoundPlayer. It marks the player ready, and if ringing
 * was requested before loading finished, it starts ringing now and clears that request.
 */
package com.norlanex.core.call;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final CallSoundPlayer soundManager;

    SoundLoadListener(CallSoundPlayer soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        CallSoundPlayer.setReady(soundManager, true);

        if(CallSoundPlayer.getPendingPlay(soundManager)) {
            soundManager.startRinging();
            CallSoundPlayer.setPendingPlay(soundManager, false);
        }
    }
}
