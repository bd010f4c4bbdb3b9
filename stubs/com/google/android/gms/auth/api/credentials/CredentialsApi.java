/*
 * Stand-in for com.google.android.gms.auth.api.credentials.CredentialsApi (Smart Lock credentials,
 * a Google Play services API). A request answers "no saved credential": status SIGN_IN_REQUIRED,
 * not success and with no resolution, and no credential. A save answers success. Results are
 * delivered at once to the callback.
 */
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public class CredentialsApi {
    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        final Status status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED);
        return new Answer<CredentialRequestResult>(new CredentialRequestResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public Credential getCredential() {
                return null;
            }
        });
    }

    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        return new Answer<Status>(Status.RESULT_SUCCESS);
    }

    /** A result that is already there. */
    private static final class Answer<R extends Result> extends PendingResult<R> {
        private final R result;

        Answer(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }
    }
}
