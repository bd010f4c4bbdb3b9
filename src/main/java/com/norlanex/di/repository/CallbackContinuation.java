/*
 * Bridges a Retrofit callback to a Kotlin continuation: CallAwaiter.await enqueues the call with
 * an instance of this class, and Retrofit then invokes one of the two callback methods, which
 * resumes the stored continuation. Transport errors and every unsuccessful response resume it with
 * a Failure. A successful response resumes it with a Success holding the body, or with a Failure
 * when the body is null.
 */
package com.norlanex.di.repository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Callback into coroutines.
 */
public final class CallbackContinuation implements Callback {

    /**
     * In await this is the SafeContinuation wrapping the caller's continuation; it is resumed once
     * per call.
     */
    final Continuation continuation;

    CallbackContinuation(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Transport-level errors, such as I/O failures, are wrapped unchanged in a Failure.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(error, "error");

        Continuation apiResultContinuation = this.continuation;
        Object res = new Failure(error);
        apiResultContinuation.resumeWith(res);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        final Object body = response.body();
        final int code = response.code();
        ResponseBody error = response.errorBody();

        // isSuccessful covers codes 200 to 299; a 204 response has a null body and so becomes a
        // "Null response body" failure.
        if (response.isSuccessful()) {
            if (body != null) {
                // Must be a successful code for call execution
                Continuation apiResultContinuation = this.continuation;
                Object res = new Success(body);
                apiResultContinuation.resumeWith(res);
            }
            else  {
                // Successful response code, but no body was returned
                Continuation apiResultContinuation = this.continuation;
                Throwable error1 = new Throwable("Null response body");
                Object res = new Failure(error1);
                apiResultContinuation.resumeWith(res);
            }
        }
        else {
            // Successful http call, but unsuccessful server call
            if (error != null && error.contentLength() == 0L) {
                // A contentLength of 0 means the error body holds nothing to read, while -1
                // (unknown length) keeps it.
                error = null;
            }

            if (error != null) {
                Continuation apiResultContinuation = this.continuation;
                // HttpException carries the response, so its code (for example 404) and error body
                // stay reachable from the Failure.
                Object res = new Failure(new HttpException(response));
                apiResultContinuation.resumeWith(res);
            } else {
                // Unsuccessful response code without an error body to be read
                Continuation apiResultContinuation = this.continuation;
                Throwable error1 = new HttpException(response);
                Object res = new Failure(error1);
                apiResultContinuation.resumeWith(res);
            }
        }
    }

}
