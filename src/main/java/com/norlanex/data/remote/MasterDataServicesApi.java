/*
 * Declares lookup endpoints for cities, banks, sim types, vehicle colours and vehicle types. Each
 * returns a plain Call over the same MasterDataMdl list and sends no headers of its own, so the
 * caller chooses either execute() or enqueue().
 */
package com.norlanex.data.remote;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.master_data.MasterDataMdl;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MasterDataServicesApi {

    @GET("master/city")
    Call<BaseMdlAuthV2<List<MasterDataMdl>>> getCampaignCity();

    @GET("master/bank")
    Call<BaseMdlAuthV2<List<MasterDataMdl>>> getBank();

    @GET("master/sim-type")
    Call<BaseMdlAuthV2<List<MasterDataMdl>>> getSimType();

    @GET("master/vehicle-color")
    Call<BaseMdlAuthV2<List<MasterDataMdl>>> getVehicleColor();

    @GET("master/vehicle-type")
    Call<BaseMdlAuthV2<List<MasterDataMdl>>> getVehicleType();
}
