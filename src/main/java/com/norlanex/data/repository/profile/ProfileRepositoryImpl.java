/*
 * Implements the profile repository on top of the profile and common web service interfaces.
 * Methods returning a Single call a service directly and hand back its Single, building the header
 * from the bare token. Suspend methods instead wrap each request in a small block object built
 * from this repository and the call's arguments. They pass that block with the caller's
 * continuation to safeApiCall, which produces the Result.
 */
package com.norlanex.data.repository.profile;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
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
import com.norlanex.utils.ApiCallKt;
import com.norlanex.utils.Result;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

public final class ProfileRepositoryImpl implements ProfileRepository {
   private final WebchatServicesApi webchatServices;
   private final ProfileServicesApi profileServices;
   private final CommonServicesApi commonServices;

   /**
    * Stores the three service interfaces as given, with no null checks.
    */
   public ProfileRepositoryImpl(WebchatServicesApi webchatServices, ProfileServicesApi profileServices, CommonServicesApi commonServices) {
      this.webchatServices = webchatServices;
      this.profileServices = profileServices;
      this.commonServices = commonServices;
   }

   // Gives the request classes of this package access to the profile API.
   public static ProfileServicesApi getProfileServices(ProfileRepositoryImpl repository) {
      return repository.profileServices;
   }

   @Override
   public Object validateProfile(String bearer, ProfileValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<ProfileValidatorMdl>>> completion) {
      // The raw casts drop the generic types so the block can be passed as a Function1 and the
      // typed completion as a plain Continuation. As a result, the compiler does not check that
      // the block yields the promised Result type. Each suspend method below has this same shape
      // and differs only in the block class and the arguments it captures.
      return ApiCallKt.safeApiCall((Function1) new ProfileValidatorPost(this, bearer, mdl), (Continuation) completion);
   }

   @Override
   public Single<BaseMdlAuthV2<DriverProfileMdl>> updateProfile(String bearer, RequestBody name, RequestBody city, RequestBody phone_number, RequestBody ktp, RequestBody ktp_image, RequestBody sim, RequestBody sim_type, RequestBody sim_image, RequestBody email, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody, RequestBody vehicleYearBody, RequestBody stnkImageBody, RequestBody bankIdBody, RequestBody bankHolderBody, RequestBody bankNumberBody, RequestBody emailBody) {
      // The token is prefixed here, so callers must pass it bare: "abc" becomes "Bearer abc",
      // "Bearer abc" becomes "Bearer Bearer abc", and null becomes "Bearer null". A fixed
      // "application/json" value goes first, and the parts follow in interface order.
      return profileServices.postUpdateProfile("application/json", "Bearer " + bearer, name, city, phone_number, ktp, ktp_image, sim, sim_type, sim_image, email, vehicleTypeBody, vehicleNumberBody, vehicleYearBody, stnkImageBody, bankIdBody, bankHolderBody, bankNumberBody, emailBody);
   }

   @Override
   public Object validateVehicle(String bearer, VehicleValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<VehicleProfileMdl>>> completion) {
      return ApiCallKt.safeApiCall((Function1) new PostVehicleDataContinuation(this, bearer, mdl), (Continuation) completion);
   }

   @Override
   public Object validateBankData(String bearer, BankValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<MasterDataMdl>>> completion) {
      return ApiCallKt.safeApiCall((Function1) new PostBankDataContinuation(this, bearer, mdl), (Continuation) completion);
   }

   @Override
   public Object updateVehicleDetails(String bearer, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody, RequestBody vehicleYearBody, RequestBody stnkImageBody, RequestBody bankIdBody, RequestBody bankHolderBody, Continuation<? super Result<BaseMdlAuthV2>> completion) {
      // The block captures the three vehicle parts, the STNK image, and the bank id and holder,
      // six parts in all; no bank number is taken here.
      return ApiCallKt.safeApiCall((Function1) new PostPapersDataContinuation(this, bearer, vehicleTypeBody, vehicleNumberBody, vehicleYearBody, stnkImageBody, bankIdBody, bankHolderBody), (Continuation) completion);
   }

   @Override
   public Object validateBankAccount(String bearer, BankValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<BankValidatorMdl>>> completion) {
      return ApiCallKt.safeApiCall((Function1) new BankValidatorPost(this, bearer, mdl), (Continuation) completion);
   }

   @Override
   public Object updateDriverProfile(String bearer, RequestBody name, RequestBody city, RequestBody phone_number, RequestBody ktp, RequestBody ktp_image, RequestBody sim, RequestBody sim_type, RequestBody sim_image, RequestBody email, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody, RequestBody vehicleYearBody, RequestBody stnkImageBody, RequestBody bankIdBody, RequestBody bankHolderBody, RequestBody bankNumberBody, RequestBody emailBody, RequestBody photoBody, Continuation<? super Result<BaseMdlAuthV2<DriverProfileMdl>>> completion) {
      // The block captures the token and all eighteen parts, including photoBody, which
      // updateProfile does not send.
      return ApiCallKt.safeApiCall((Function1) new ProfileStrengthPost(this, bearer, name, city, phone_number, ktp, ktp_image, sim, sim_type, sim_image, email, vehicleTypeBody, vehicleNumberBody, vehicleYearBody, stnkImageBody, bankIdBody, bankHolderBody, bankNumberBody, emailBody, photoBody), (Continuation) completion);
   }

   @Override
   public Object validateVehicleForm(String bearer, VehicleValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<VehicleValidatorMdl>>> completion) {
      return ApiCallKt.safeApiCall((Function1) new PostVehicleValidatorContinuation(this, bearer, mdl), (Continuation) completion);
   }

   @Override
   public Object validatePapers(String bearer, RequestBody vehicleTypeBody, RequestBody vehicleNumberBody, RequestBody vehicleYearBody, RequestBody stnkImageBody, RequestBody bankIdBody, RequestBody bankHolderBody, RequestBody bankNumberBody, Continuation<? super Result<BaseMdlAuthV2<PapersValidatorMdl>>> completion) {
      // Captures the six parts of updateVehicleDetails plus bankNumberBody, and its response is
      // typed as PapersValidatorMdl.
      return ApiCallKt.safeApiCall((Function1) new PapersValidatorPost(this, bearer, vehicleTypeBody, vehicleNumberBody, vehicleYearBody, stnkImageBody, bankIdBody, bankHolderBody, bankNumberBody), (Continuation) completion);
   }

   @Override
   public Object validateDriverProfile(String bearer, ProfileValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<DriverProfileMdl>>> completion) {
      return ApiCallKt.safeApiCall((Function1) new PostProfileDataContinuation(this, bearer, mdl), (Continuation) completion);
   }

   public Single<BaseMdlEmptyAuth> updateDeviceInfo(String bearer, DeviceInfoMdl request) {
      // Goes to the common services rather than the profile services and returns a response type
      // with no data. It uses the same header rules as updateProfile.
      return commonServices.postDeviceInfoProfile("application/json", "Bearer " + bearer, request);
   }

   public Single<BaseMdlAuthV2<DriverProfileMdl>> getProfile(String bearer) {
      // Fetches the profile with the same header rules as updateProfile and sends no request body.
      return profileServices.getProfile("application/json", "Bearer " + bearer);
   }
}
