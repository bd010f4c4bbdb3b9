/*
 * Declares the driver profile endpoints. They read the profile, save profile, vehicle, papers and
 * bank data separately, validate each section at profile-strength/validate, submit every section
 * in one form, and register. Image parts use a part name with a filename inside it, so the server
 * receives them as files. Methods that end in a Continuation and return Object are Kotlin suspend
 * functions that give the full Retrofit Response, and the rest return RxJava Singles. Every call
 * takes caller-supplied Accept and Authorization headers.
 */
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

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ProfileServicesApi {
    // ------------------- >>> PROFILE
    @GET("profile")
    Single<BaseMdlAuthV2<DriverProfileMdl>> getProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization
    );

    /**
     * Sends ProfileValidatorMdl as a body serialized by the converter. postProfileValidator sends
     * the same model type, so one object can be validated first and then saved.
     */
    @POST("profile")
    Object postProfileData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body ProfileValidatorMdl requestMdl,
            Continuation<? super Response<BaseMdlAuthV2<DriverProfileMdl>>> continuation
    );

    /**
     * Saves vehicle data from a VehicleValidatorMdl body and returns the stored VehicleProfileMdl
     * rather than the whole driver profile.
     */
    @POST("vehicle")
    Object postVehicleData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body VehicleValidatorMdl requestMdl,
            Continuation<? super Response<BaseMdlAuthV2<VehicleProfileMdl>>> continuation
    );

    /**
     * Each image part name closes the quoted name early and appends a filename, so Retrofit writes
     * form-data; name="ktp_image"; filename="ktpImage.jpg". Retrofit skips a part whose
     * RequestBody is null, so one image can be sent without the others. The response wrapper is a
     * raw type, so its data has no declared type.
     */
    @Multipart
    @POST("papers")
    Object postPapersData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("ktp") RequestBody ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") RequestBody ktpImage,
            @Part("sim_type") RequestBody sim_type,
            @Part("sim") RequestBody sim,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") RequestBody simImage,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") RequestBody stnk_image,
            Continuation<? super Response<BaseMdlAuthV2>> continuation
    );

    /**
     * Posts the bank account as a serialized body and receives it back as a MasterDataMdl.
     * postUpdateBank reaches the same bank-account path with three multipart fields instead.
     */
    @POST("bank-account")
    Object postBankData(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body BankValidatorMdl bankMdl,
            Continuation<? super Response<BaseMdlAuthV2<MasterDataMdl>>> continuation
    );

    /**
     * Four methods post to profile-strength/validate and differ in request and response type. This
     * one sends a BankValidatorMdl and expects a BankValidatorMdl back.
     */
    @POST("profile-strength/validate")
    Object postBankValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body BankValidatorMdl bankMdl,
            Continuation<? super Response<BaseMdlAuthV2<BankValidatorMdl>>> continuation
    );

    @POST("profile-strength/validate")
    Object postProfileValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body ProfileValidatorMdl requestMdl,
            Continuation<? super Response<BaseMdlAuthV2<ProfileValidatorMdl>>> continuation
    );

    /**
     * Submits the profile, vehicle, bank and papers groups in one multipart form. Retrofit leaves
     * out parts that are null, so a caller can send only the groups it has filled.
     */
    @Multipart
    @POST("profile-strength")
    Object postProfileStrength(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            //profile
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("city") RequestBody city,
            @Part("phone_number") RequestBody phone_number,
            //vehicle
            @Part("vehicle_type") RequestBody vehicle_type,
            @Part("vehicle_number") RequestBody vehicle_number,
            @Part("vehicle_year") RequestBody vehicle_year,
            @Part("vehicle_color") RequestBody vehicle_color,
            //bank
            @Part("bank") RequestBody bank,
            @Part("number") RequestBody number,
            @Part("holder_name") RequestBody holder_name,
            @Part("relation") RequestBody relation,
            //papers
            @Part("ktp") RequestBody ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") RequestBody ktp_image,
            @Part("sim_type") RequestBody sim_type,
            @Part("sim") RequestBody sim,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") RequestBody sim_image,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") RequestBody stnk_image,
            Continuation<? super Response<BaseMdlAuthV2<DriverProfileMdl>>> continuation
    );

    /**
     * Uses the same validation path as postBankValidator, with a VehicleValidatorMdl sent and a
     * VehicleValidatorMdl expected back.
     */
    @POST("profile-strength/validate")
    Object postVehicleValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Body VehicleValidatorMdl requestMdl,
            Continuation<? super Response<BaseMdlAuthV2<VehicleValidatorMdl>>> continuation
    );

    /**
     * This is the only multipart validator, because the papers section includes images. Apart from
     * the path, it differs from postPapersData only by the step part at the front.
     */
    @Multipart
    @POST("profile-strength/validate")
    Object postPapersValidator(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("step") RequestBody step,
            //papers
            @Part("ktp") RequestBody ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") RequestBody ktp_image,
            @Part("sim_type") RequestBody sim_type,
            @Part("sim") RequestBody sim,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") RequestBody sim_image,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") RequestBody stnk_image,
            Continuation<? super Response<BaseMdlAuthV2<PapersValidatorMdl>>> continuation
    );

    /**
     * Multipart version of the bank update, with bank, holder_name and number fields. It returns
     * only the empty wrapper instead of the saved account.
     */
    @Multipart
    @POST("bank-account")
    Single<BaseMdlEmptyAuth> postUpdateBank(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("bank") RequestBody bank,
            @Part("holder_name") RequestBody holder_name,
            @Part("number") RequestBody number
    );

    /**
     * Sends the four vehicle fields as multipart text parts to the same vehicle path that
     * postVehicleData uses with a serialized body.
     */
    @Multipart
    @POST("vehicle")
    Single<BaseMdlEmptyAuth> postUpdateVehicle(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("vehicle_color") RequestBody vehicle_color,
            @Part("vehicle_type") RequestBody vehicle_type,
            @Part("vehicle_number") RequestBody vehicle_number,
            @Part("vehicle_year") RequestBody vehicle_year
    );

    /**
     * Posts every section to profile as one form. Bank details here go as account_name and
     * account_number, not as the holder_name and number that postProfileStrength and
     * postUpdateBank use.
     */
    @Multipart
    @POST("profile")
    Single<BaseMdlAuthV2<DriverProfileMdl>> postUpdateProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            //profile
            @Part("name") RequestBody name,
            @Part("city") RequestBody city,
            @Part("phone_number") RequestBody phone_number,
            //papers
            @Part("ktp") RequestBody ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") RequestBody ktp_image,
            @Part("sim") RequestBody sim,
            @Part("sim_type") RequestBody sim_type,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") RequestBody sim_image,
            //vehicle
            @Part("vehicle_color") RequestBody vehicle_color,
            @Part("vehicle_type") RequestBody vehicle_type,
            @Part("vehicle_number") RequestBody vehicle_number,
            @Part("vehicle_year") RequestBody vehicle_year,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") RequestBody stnk_image,
            //bank
            @Part("bank") RequestBody bank,
            @Part("account_name") RequestBody account_name,
            @Part("account_number") RequestBody account_number,
            @Part("email") RequestBody email
    );

    // -------------------
    @Multipart
    @POST("register")
    Single<BaseMdlAuthV2<DriverProfileMdl>> postRegisterProfile(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            //profile
            @Part("name") RequestBody name,
            @Part("city") RequestBody city,
            @Part("phone_number") RequestBody phone_number,
            //papers
            @Part("ktp") RequestBody ktp,
            @Part("ktp_image\"; filename=\"ktpImage.jpg\" ") RequestBody ktp_image,
            @Part("sim") RequestBody sim,
            @Part("sim_type") RequestBody sim_type,
            @Part("sim_image\"; filename=\"simImage.jpg\" ") RequestBody sim_image,
            //vehicle
            @Part("vehicle_color") RequestBody vehicle_color,
            @Part("vehicle_type") RequestBody vehicle_type,
            @Part("vehicle_number") RequestBody vehicle_number,
            @Part("vehicle_year") RequestBody vehicle_year,
            @Part("stnk_image\"; filename=\"stnk_image.jpg\" ") RequestBody stnk_image,
            //bank
            @Part("bank") RequestBody bank,
            @Part("account_name") RequestBody account_name,
            @Part("account_number") RequestBody account_number
    );

    /**
     * A shorter registration that sends only name, phone number, city, vehicle type and vehicle
     * number, with no image or bank parts. It shares the register path with postRegisterProfile,
     * which also sends papers, vehicle and bank data.
     */
    @Multipart
    @POST("register")
    Single<BaseMdlAuthV2<DriverProfileMdl>> postRegisterProfileV2(
            @Header("Accept") String Accept,
            @Header("Authorization") String Authorization,
            @Part("name") RequestBody name,
            @Part("phone_number") RequestBody phone_number,
            @Part("city") RequestBody city,
            @Part("vehicle_type") RequestBody vehicle_type,
            @Part("vehicle_number") RequestBody vehicle_number
    );
}
