package com.norlanex.di.repository;

import kotlin.coroutines.Continuation;
import j.c0.q_2;
import j.c0.s.a.h_2;

import retrofit2.Call;

public abstract class CallAwaiter {

    /**
     * Suspend extension that allows suspend [Call] inside a coroutine
     */
    public static final <Data> Object await(Call<Data> call, Continuation<? super ApiResult<? extends Data>> c) {
        // The call is enqueued, not executed, so the caller's thread is not blocked. The result
        // comes back through CallbackContinuation.
        Throwable e;
        q_2 cancellableContinuation = new q_2(j.c0.r.b.b(c));
        try {
            // Resumes the continuation once the call completes
            call.enqueue(new CallbackContinuation(cancellableContinuation));
        } catch (Exception ex) {
            // If enqueue throws, its cause is reported. An exception without a cause is reported
            // as "Unknown Error".
            e = ex;
            Throwable cause = e.getCause();
            if (cause != null)

                e = cause;
            else
                e = new Throwable("Unknown Error");
            cancellableContinuation.resumeWith(new Failure(e));
        }
        Object a = cancellableContinuation.a();
        if (a == j.c0.r.b.c()) h_2.c(c);
        return a;
    }

}
