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

import h.c.z;

import kotlin.coroutines.Continuation;

import l.p1;

/**
 * Profile, vehicle, paper and bank calls for the signed-in driver. ProfileRepositoryImpl adds the
 * "Bearer " prefix itself, so every bearer here is the bare token.
 */
public interface ProfileRepository {
   /**
    * All form fields share one type, so the compiler cannot catch two swapped arguments. Keep this
    * order in step with every implementation and call site.
    */
   z<BaseMdlAuthV2<DriverProfileMdl>> updateProfile(
      String bearer,
      p1 name,
      p1 city,
      p1 phone_number,
      p1 ktp,
      p1 ktp_image,
      p1 sim,
      p1 sim_type,
      p1 sim_image,
      p1 email,
      p1 vehicleTypeBody,
      p1 vehicleNumberBody,
      p1 vehicleYearBody,
      p1 stnkImageBody,
      p1 bankIdBody,
      p1 bankHolderBody,
      p1 bankNumberBody,
      p1 emailBody
   );

   /**
    * Methods taking a Continuation are Kotlin suspending calls. They resume with a Result instead
    * of returning a z.
    */
   Object validateProfile(String bearer, ProfileValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<ProfileValidatorMdl>>> completion);

   Object validateDriverProfile(String bearer, ProfileValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<DriverProfileMdl>>> completion);

   Object validateVehicle(String bearer, VehicleValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<VehicleProfileMdl>>> completion);

   Object validateBankData(String bearer, BankValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<MasterDataMdl>>> completion);

   Object updateVehicleDetails(
      String bearer,
      p1 vehicleTypeBody,
      p1 vehicleNumberBody,
      p1 vehicleYearBody,
      p1 stnkImageBody,
      p1 bankIdBody,
      p1 bankHolderBody,
      Continuation<? super Result<BaseMdlAuthV2>> completion
   );

   Object validateBankAccount(String bearer, BankValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<BankValidatorMdl>>> completion);

   /**
    * Takes the same fields as updateProfile, in the same order, with photoBody added last.
    */
   Object updateDriverProfile(
      String bearer,
      p1 name,
      p1 city,
      p1 phone_number,
      p1 ktp,
      p1 ktp_image,
      p1 sim,
      p1 sim_type,
      p1 sim_image,
      p1 email,
      p1 vehicleTypeBody,
      p1 vehicleNumberBody,
      p1 vehicleYearBody,
      p1 stnkImageBody,
      p1 bankIdBody,
      p1 bankHolderBody,
      p1 bankNumberBody,
      p1 emailBody,
      p1 photoBody,
      Continuation<? super Result<BaseMdlAuthV2<DriverProfileMdl>>> completion
   );

   Object validateVehicleForm(String bearer, VehicleValidatorMdl mdl, Continuation<? super Result<BaseMdlAuthV2<VehicleValidatorMdl>>> completion);

   /**
    * Unlike the other validate methods, this one takes separate vehicle and bank fields instead of
    * a validator model.
    */
   Object validatePapers(
      String bearer,
      p1 vehicleTypeBody,
      p1 vehicleNumberBody,
      p1 vehicleYearBody,
      p1 stnkImageBody,
      p1 bankIdBody,
      p1 bankHolderBody,
      p1 bankNumberBody,
      Continuation<? super Result<BaseMdlAuthV2<PapersValidatorMdl>>> completion
   );

   z<BaseMdlEmptyAuth> updateDeviceInfo(String bearer, DeviceInfoMdl request);

   z<BaseMdlAuthV2<DriverProfileMdl>> getProfile(String bearer);
}
