/*
 * One-argument callback that forwards an error reason to the fragment's showError. If showing it
 * throws, the exception is printed and not rethrown. invoke is the entry point and always returns
 * Unit.
 */
package com.norlanex.core.camera;

import kotlin.jvm.internal.Intrinsics;

final class CaptureErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    final CameraFragmentRef outer;

    CaptureErrorHandler(CameraFragmentRef outer) {
        super(1);
        this.outer = outer;
    }

    public final void reportError(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        try {
            this.outer.fragment.showError(reason);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public kotlin.Unit invoke(String reason) {
        this.reportError(reason);
        return kotlin.Unit.INSTANCE;
    }
}
