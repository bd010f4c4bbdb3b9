/*
 * Fetches permit and contract content as a raw ResponseBody instead of a parsed model, so the
 * subscriber must read and close each body itself.
 */
package com.norlanex.data.remote;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface WebviewServicesApi {
    @GET("permit/{driverUuid}")
    Single<ResponseBody> getPermit(
            @Header("Authorization") String authorization,
            @Path("driverUuid") String driverUuid
    );

    @GET("contract")
    Single<ResponseBody> getContract(
            @Header("Authorization") String authorization
    );
}
