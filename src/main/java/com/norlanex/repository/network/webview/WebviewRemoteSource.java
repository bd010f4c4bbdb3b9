/*
 * Implements WebviewDataSource over WebviewServicesApi by prefixing the token with "Bearer " and
 * returning the raw ResponseBody Single unchanged. Unlike the other sources, it sends no
 * content-type string.
 */
package com.norlanex.repository.network.webview;

import com.norlanex.data.remote.WebviewServicesApi;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class WebviewRemoteSource implements WebviewDataSource {

    private final WebviewServicesApi webviewServices;

    public WebviewRemoteSource(WebviewServicesApi webviewServicesApi) {
        Intrinsics.checkNotNullParameter(webviewServicesApi, "webviewServicesApi");

        this.webviewServices = webviewServicesApi;
    }

    @Override
    public Single<ResponseBody> getPermit(String auth, String pipa_id) {
        Intrinsics.checkNotNullParameter(auth, "auth");

        // Only auth is null-checked, so a null pipa_id is passed to the service as it is.
        return this.webviewServices.getPermit("Bearer " + auth, pipa_id);
    }

    @Override
    public Single<ResponseBody> getContract(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");

        // The contract request needs only the header value, for example "Bearer abc".
        return this.webviewServices.getContract("Bearer " + auth);
    }
}
