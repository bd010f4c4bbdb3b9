/*
 * Registers a driver by forwarding the token and form parts to postRegisterProfileV2 and returning
 * that call's Single unchanged.
 */
package com.norlanex.repository.register;

import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.DriverProfileMdl;

import io.reactivex.Single;

import okhttp3.RequestBody;

public final class RegisterRepositoryImpl implements RegisterRepository {
   private final ProfileServicesApi profileServices;

   public RegisterRepositoryImpl(ProfileServicesApi profileServices) {
      this.profileServices = profileServices;
   }

   @Override
   public Single<BaseMdlAuthV2<DriverProfileMdl>> registerProfile(String auth, RequestBody nameBody, RequestBody phoneBody, RequestBody cityBody, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody) {
      // auth is the bare token, so "xyz" is sent as "Bearer xyz". A fixed "application/json" value
      // goes first, then name, phone, city, vehicle type and vehicle number in that order.
      return profileServices.postRegisterProfileV2("application/json", "Bearer " + auth, nameBody, phoneBody, cityBody, vehicleTypeBody, vehicleNumberBody);
   }
}
