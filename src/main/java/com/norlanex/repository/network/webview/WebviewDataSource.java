/*
 * Declares two token-authorized fetches that return raw response bodies: a permit by id and a
 * contract.
 */
package com.norlanex.repository.network.webview;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface WebviewDataSource {

    public Single<ResponseBody> getPermit(String auth, String pipa_id);
    public Single<ResponseBody> getContract(String auth);

}
