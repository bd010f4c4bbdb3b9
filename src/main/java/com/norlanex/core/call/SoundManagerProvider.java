/*
 * Creates one shared CallSoundPlayer on the first request and returns that same stored instance
 * after that. Once the instance exists, the Context passed on later calls is not used.
 */
package com.norlanex.core.call;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SoundManagerProvider {
    private SoundManagerProvider() {
    }

    public SoundManagerProvider(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public final CallSoundPlayer getSoundManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (CallSoundPlayer.getInstance() == null) {
            CallSoundPlayer.setInstance(new CallSoundPlayer(context));
        }
        CallSoundPlayer instance = CallSoundPlayer.getInstance();
        Intrinsics.checkNotNull(instance);
        return instance;
    }
}
