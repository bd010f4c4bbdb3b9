/*
 * Declares the driver profile operations the app calls: fetching and updating the profile,
 * checking profile, vehicle, bank and paper data, and sending device info. Three methods return
 * RxJava Singles, and the rest are Kotlin suspend functions seen from Java. A suspend function
 * takes a Continuation and returns either its result or the suspension marker. Every method takes
 * the bearer token as its first argument.
 */
package com.norlanex.data.repository.profile;

import com.norlanex.model.BankValidatorMdl;
import com.norlanex.model.PapersValidatorMdl;
import com.norlanex.model.ProfileValidatorMdl;
import com.norlanex.model.VehicleValidatorMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.DeviceInfoMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.model.profile.VehicleProfileMdl;
import com.norlanex.utils.Result;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface ProfileRepository {
   /**
    * Each form field arrives as its own multipart RequestBody, so callers build one part per
    * field. All of them share one type, so a swapped argument still compiles; the order must match
    * the order the implementation forwards them. The list carries email and emailBody as two
    * distinct parts.
    */
   Single<BaseMdlAuthV2<DriverProfileMdl>> updateProfile(
      String bearer,
      RequestBody name,
      RequestBody city,
      RequestBody phone_number,
      RequestBody ktp,
      RequestBody ktp_image,
      RequestBody sim,
      RequestBody sim_type,
      RequestBody sim_image,
      RequestBody email,
      RequestBody vehicleTypeBody,
      RequestBody vehicleNumberBody,
      RequestBody vehicleYearBody,
      RequestBody stnkImageBody,
      RequestBody bankIdBody,
      RequestBody bankHolderBody,
      RequestBody bankNumberBody,
      RequestBody emailBody
   );

   /**
    * The completion receives the Result that wraps the response. The Object returned here is
    * either that same value or the suspended marker when the call has not finished yet.
    */
   Object validateProfile(String bearer, ProfileValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<ProfileValidatorMdl>>> completion);

   Object validateDriverProfile(String bearer, ProfileValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<DriverProfileMdl>>> completion);

   Object validateVehicle(String bearer, VehicleValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<VehicleProfileMdl>>> completion);

   Object validateBankData(String bearer, BankValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<MasterDataMdl>>> completion);

   /**
    * The Result carries a raw BaseMdlAuthV2 with no data type, so code reading its payload must
    * cast it itself.
    */
   Object updateVehicleDetails(
      String bearer,
      RequestBody vehicleTypeBody,
      RequestBody vehicleNumberBody,
      RequestBody vehicleYearBody,
      RequestBody stnkImageBody,
      RequestBody bankIdBody,
      RequestBody bankHolderBody,
      Continuation<? super Result<BaseMdlAuthV2>> completion
   );

   Object validateBankAccount(String bearer, BankValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<BankValidatorMdl>>> completion);

   /**
    * Takes the same parts as updateProfile plus photoBody, but runs as a suspend call that yields
    * a Result rather than a Single.
    */
   Object updateDriverProfile(
      String bearer,
      RequestBody name,
      RequestBody city,
      RequestBody phone_number,
      RequestBody ktp,
      RequestBody ktp_image,
      RequestBody sim,
      RequestBody sim_type,
      RequestBody sim_image,
      RequestBody email,
      RequestBody vehicleTypeBody,
      RequestBody vehicleNumberBody,
      RequestBody vehicleYearBody,
      RequestBody stnkImageBody,
      RequestBody bankIdBody,
      RequestBody bankHolderBody,
      RequestBody bankNumberBody,
      RequestBody emailBody,
      RequestBody photoBody,
      Continuation<? super Result<BaseMdlAuthV2<DriverProfileMdl>>> completion
   );

   Object validateVehicleForm(String bearer, VehicleValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<VehicleValidatorMdl>>> completion);

   Object validatePapers(
      String bearer,
      RequestBody vehicleTypeBody,
      RequestBody vehicleNumberBody,
      RequestBody vehicleYearBody,
      RequestBody stnkImageBody,
      RequestBody bankIdBody,
      RequestBody bankHolderBody,
      RequestBody bankNumberBody,
      Continuation<? super Result<BaseMdlAuthV2<PapersValidatorMdl>>> completion
   );

   Single<BaseMdlEmptyAuth> updateDeviceInfo(String bearer, DeviceInfoMdl request);

   Single<BaseMdlAuthV2<DriverProfileMdl>> getProfile(String bearer);
}
