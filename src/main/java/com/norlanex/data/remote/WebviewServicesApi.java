package com.norlanex.data.remote;

import h.c.z;

import l.u1;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Only Authorization is sent. Both calls return u1 rather than a model class.
 */
public interface WebviewServicesApi {
    @GET("permit/{driverUuid}")
    z<u1> getPermit(
            @Header("Authorization") String authorization,
            @Path("driverUuid") String driverUuid
    );

    @GET("contract")
    z<u1> getContract(
            @Header("Authorization") String authorization
    );
}
