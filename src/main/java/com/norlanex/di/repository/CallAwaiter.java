package com.norlanex.di.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import retrofit2.Call;

public abstract class CallAwaiter {

    /**
     * Suspend extension that allows suspend [Call] inside a coroutine
     */
    public static final <Data> Object await(Call<Data> call, Continuation<? super ApiResult<? extends Data>> c) {
        // The call is enqueued, not executed, so the caller's thread is not blocked. The result
        // comes back through CallbackContinuation.
        Throwable e;
        SafeContinuation cancellableContinuation = new SafeContinuation(IntrinsicsKt.intercepted(c));
        try {
            // Resumes the continuation once the call completes
            call.enqueue(new CallbackContinuation(cancellableContinuation));
        } catch (Exception ex) {
            // If enqueue throws, its cause is reported. An exception without a cause is reported
            // as it is.
            e = ex;
            Throwable cause = e.getCause();
            if (cause != null)

                e = cause;
            cancellableContinuation.resumeWith(new Failure(e));
        }
        Object a = cancellableContinuation.getOrThrow();
        if (a == IntrinsicsKt.getCOROUTINE_SUSPENDED()) DebugProbesKt.probeCoroutineSuspended(c);
        return a;
    }

}
