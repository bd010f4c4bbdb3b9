/*
 * Declares the driver sign-up call. It sends name, phone, city, vehicle type and vehicle number as
 * separate multipart parts and returns a driver profile response in a Single.
 */
package com.norlanex.repository.register;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.DriverProfileMdl;

import io.reactivex.Single;

import okhttp3.RequestBody;

public interface RegisterRepository {
   Single<BaseMdlAuthV2<DriverProfileMdl>> registerProfile(
      String auth,
      RequestBody nameBody,
      RequestBody phoneBody,
      RequestBody cityBody,
      RequestBody vehicleTypeBody,
      RequestBody vehicleNumberBody
   );
}
