package com.norlanex.data.remote;

import com.norlanex.model.BankValidatorMdl;
import com.norlanex.model.PapersValidatorMdl;
import com.norlanex.model.ProfileValidatorMdl;
import com.norlanex.model.VehicleValidatorMdl;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.base.BaseMdlEmptyAuth;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.model.profile.VehicleProfileMdl;

import h.c.z;

import j.c0.e_2;

import l.p1;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Profile, vehicle, papers, bank and registration calls. In each multipart method the parts appear
 * in the body in declaration order. Null parts are left out, so callers can skip fields.
 */
public interface ProfileServicesApi {
    // ------------------- >>> PROFILE
    @GET("profile")
    z<BaseMdlAuthV2<DriverProfileMdl>> getProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization
    );

    /**
     * Sends a JSON body. The same ProfileValidatorMdl type also goes to profile-strength/validate
     * in postProfileValidator.
     */
    @POST("profile")
    Object postProfileData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body ProfileValidatorMdl requestMdl,
            e_2<? super Response<BaseMdlAuthV2<DriverProfileMdl>>> continuation
    );

    @POST("vehicle")
    Object postVehicleData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body VehicleValidatorMdl requestMdl,
            e_2<? super Response<BaseMdlAuthV2<VehicleProfileMdl>>> continuation
    );

    /**
     * The three image part names use escaped quotes to add a filename to the Content-Disposition,
     * so the server gets them as files; keep the quoting exact. The response data type is left
     * raw.
     */
    @Multipart
    @POST("papers")
    Object postPapersData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("ktp") p1 ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") p1 ktpImage,
            @Part("sim_type") p1 sim_type,
            @Part("sim") p1 sim,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") p1 simImage,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") p1 stnk_image,
            e_2<? super Response<BaseMdlAuthV2>> continuation
    );

    /**
     * Sends bank details as JSON. postUpdateBank posts to the same path as multipart, with
     * holder_name and number parts.
     */
    @POST("bank-account")
    Object postBankData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body BankValidatorMdl bankMdl,
            e_2<? super Response<BaseMdlAuthV2<MasterDataMdl>>> continuation
    );

    /**
     * postBankValidator, postProfileValidator and postVehicleValidator all POST JSON to this path.
     * Only the body type and the expected response type differ.
     */
    @POST("profile-strength/validate")
    Object postBankValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body BankValidatorMdl bankMdl,
            e_2<? super Response<BaseMdlAuthV2<BankValidatorMdl>>> continuation
    );

    @POST("profile-strength/validate")
    Object postProfileValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body ProfileValidatorMdl requestMdl,
            e_2<? super Response<BaseMdlAuthV2<ProfileValidatorMdl>>> continuation
    );

    /**
     * Sends every step in one request: profile, vehicle, bank and papers. Here the bank account
     * fields are named "number" and "holder_name".
     */
    @Multipart
    @POST("profile-strength")
    Object postProfileStrength(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            //profile
            @Part("name") p1 name,
            @Part("email") p1 email,
            @Part("city") p1 city,
            @Part("phone_number") p1 phone_number,
            //vehicle
            @Part("vehicle_type") p1 vehicle_type,
            @Part("vehicle_number") p1 vehicle_number,
            @Part("vehicle_year") p1 vehicle_year,
            @Part("vehicle_color") p1 vehicle_color,
            //bank
            @Part("bank") p1 bank,
            @Part("number") p1 number,
            @Part("holder_name") p1 holder_name,
            @Part("relation") p1 relation,
            //papers
            @Part("ktp") p1 ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") p1 ktp_image,
            @Part("sim_type") p1 sim_type,
            @Part("sim") p1 sim,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") p1 sim_image,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") p1 stnk_image,
            e_2<? super Response<BaseMdlAuthV2<DriverProfileMdl>>> continuation
    );

    @POST("profile-strength/validate")
    Object postVehicleValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body VehicleValidatorMdl requestMdl,
            e_2<? super Response<BaseMdlAuthV2<VehicleValidatorMdl>>> continuation
    );

    /**
     * Multipart form of the validate endpoint. The "step" part goes first, then the papers fields
     * and images.
     */
    @Multipart
    @POST("profile-strength/validate")
    Object postPapersValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("step") p1 step,
            //papers
            @Part("ktp") p1 ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") p1 ktp_image,
            @Part("sim_type") p1 sim_type,
            @Part("sim") p1 sim,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") p1 sim_image,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") p1 stnk_image,
            e_2<? super Response<BaseMdlAuthV2<PapersValidatorMdl>>> continuation
    );

    /**
     * Uses holder_name and number, as postProfileStrength does, not the account_name and
     * account_number of postUpdateProfile.
     */
    @Multipart
    @POST("bank-account")
    z<BaseMdlEmptyAuth> postUpdateBank(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("bank") p1 bank,
            @Part("holder_name") p1 holder_name,
            @Part("number") p1 number
    );

    /**
     * Multipart counterpart of postVehicleData, on the same path.
     */
    @Multipart
    @POST("vehicle")
    z<BaseMdlEmptyAuth> postUpdateVehicle(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("vehicle_color") p1 vehicle_color,
            @Part("vehicle_type") p1 vehicle_type,
            @Part("vehicle_number") p1 vehicle_number,
            @Part("vehicle_year") p1 vehicle_year
    );

    /**
     * Sends the same parts as postRegisterProfile plus a trailing email part, but posts to profile
     * instead of register.
     */
    @Multipart
    @POST("profile")
    z<BaseMdlAuthV2<DriverProfileMdl>> postUpdateProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            //profile
            @Part("name") p1 name,
            @Part("city") p1 city,
            @Part("phone_number") p1 phone_number,
            //papers
            @Part("ktp") p1 ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") p1 ktp_image,
            @Part("sim") p1 sim,
            @Part("sim_type") p1 sim_type,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") p1 sim_image,
            //vehicle
            @Part("vehicle_color") p1 vehicle_color,
            @Part("vehicle_type") p1 vehicle_type,
            @Part("vehicle_number") p1 vehicle_number,
            @Part("vehicle_year") p1 vehicle_year,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") p1 stnk_image,
            //bank
            @Part("bank") p1 bank,
            @Part("account_name") p1 account_name,
            @Part("account_number") p1 account_number,
            @Part("email") p1 email
    );

    // -------------------
    @Multipart
    @POST("register")
    z<BaseMdlAuthV2<DriverProfileMdl>> postRegisterProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            //profile
            @Part("name") p1 name,
            @Part("city") p1 city,
            @Part("phone_number") p1 phone_number,
            //papers
            @Part("ktp") p1 ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") p1 ktp_image,
            @Part("sim") p1 sim,
            @Part("sim_type") p1 sim_type,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") p1 sim_image,
            //vehicle
            @Part("vehicle_color") p1 vehicle_color,
            @Part("vehicle_type") p1 vehicle_type,
            @Part("vehicle_number") p1 vehicle_number,
            @Part("vehicle_year") p1 vehicle_year,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") p1 stnk_image,
            //bank
            @Part("bank") p1 bank,
            @Part("account_name") p1 account_name,
            @Part("account_number") p1 account_number
    );

    /**
     * Short registration with five text parts and no images or bank data, on the same path as
     * postRegisterProfile.
     */
    @Multipart
    @POST("register")
    z<BaseMdlAuthV2<DriverProfileMdl>> postRegisterProfileV2(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("name") p1 name,
            @Part("phone_number") p1 phone_number,
            @Part("city") p1 city,
            @Part("vehicle_type") p1 vehicle_type,
            @Part("vehicle_number") p1 vehicle_number
    );
}
