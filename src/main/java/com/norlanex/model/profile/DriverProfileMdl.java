/*
 * Gathers a driver's profile as Gson maps it from JSON: identity and contact fields, licence data,
 * and nested objects for location, vehicle, evaluations, bank account, assignment, channel and a
 * list of distances. Unlike AssignmentMdl, CampaignMdl and DeviceInfoMdl, none of its fields carry
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation would skip all of them and
 * only a Gson without that setting fills this object. Each nested object is parsed into its own
 * type, and a missing key leaves its field null, except the distance list, which starts empty.
 */
package com.norlanex.model.profile;

import com.norlanex.model.DistanceMdl;
import com.norlanex.model.master_data.MasterDataMdl;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DriverProfileMdl implements Serializable {
    @SerializedName(value = "uuid")
    private String uuid;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "phone_number")
    private String phoneNumber;
    @SerializedName(value = "ktp")
    private String ktp;
    @SerializedName(value = "ktp_image")
    private String ktpImage;
    /**
     * simType, city, bankAccount and driverChannel all reuse MasterDataMdl, so each fills only the
     * subset of its fields present in the JSON for that key, the rest staying null.
     */
    @SerializedName(value = "sim_type")
    private MasterDataMdl simType;
    @SerializedName(value = "sim")
    private String sim;
    @SerializedName(value = "sim_image")
    private String simImage;
    @SerializedName(value = "referral_code")
    private String referralCode;
    /**
     * country uses its own CountryMdl type while city uses MasterDataMdl, so the two are read
     * through different field sets.
     */
    @SerializedName(value = "country")
    private CountryMdl country;
    @SerializedName(value = "city")
    private MasterDataMdl city;
    @SerializedName(value = "vehicle")
    private VehicleProfileMdl vehicle;
    @SerializedName(value = "last_evaluation")
    private LastEvalMdl lastEval;
    @SerializedName(value = "evaluation_schedule")
    private EvalScheduleMdl evaluationSchedule;
    @SerializedName(value = "bank_account")
    private MasterDataMdl bankAccount;
    @SerializedName(value = "assignment")
    private AssignmentMdl assignment;
    @SerializedName(value = "driver_channel")
    private MasterDataMdl driverChannel;
    /**
     * Starts as an empty list so a reply without "distances" still yields a non-null list, because
     * Gson runs the implicit no-argument constructor and this initializer before filling fields;
     * an explicit "distances": null in the JSON does overwrite it with null.
     */
    @SerializedName(value = "distances")
    private List<DistanceMdl> distance = new ArrayList<>();

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getKtp() {
        return ktp;
    }

    public final void setKtp(String ktp) {
        this.ktp = ktp;
    }

    public final String getKtpImage() {
        return ktpImage;
    }

    public final void setKtpImage(String ktpImage) {
        this.ktpImage = ktpImage;
    }

    public final MasterDataMdl getSimType() {
        return simType;
    }

    public final void setSimType(MasterDataMdl simType) {
        this.simType = simType;
    }

    public final String getSim() {
        return sim;
    }

    public final void setSim(String sim) {
        this.sim = sim;
    }

    public final String getSimImage() {
        return simImage;
    }

    public final void setSimImage(String simImage) {
        this.simImage = simImage;
    }

    public final String getReferralCode() {
        return referralCode;
    }

    public final void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public final CountryMdl getCountry() {
        return country;
    }

    public final void setCountry(CountryMdl country) {
        this.country = country;
    }

    public final MasterDataMdl getCity() {
        return city;
    }

    public final void setCity(MasterDataMdl city) {
        this.city = city;
    }

    public final VehicleProfileMdl getVehicle() {
        return vehicle;
    }

    public final void setVehicle(VehicleProfileMdl vehicle) {
        this.vehicle = vehicle;
    }

    public final LastEvalMdl getLastEval() {
        return lastEval;
    }

    public final void setLastEval(LastEvalMdl lastEval) {
        this.lastEval = lastEval;
    }

    public final EvalScheduleMdl getEvaluationSchedule() {
        return evaluationSchedule;
    }

    public final void setEvaluationSchedule(EvalScheduleMdl evaluationSchedule) {
        this.evaluationSchedule = evaluationSchedule;
    }

    public final MasterDataMdl getBankAccount() {
        return bankAccount;
    }

    public final void setBankAccount(MasterDataMdl bankAccount) {
        this.bankAccount = bankAccount;
    }

    public final AssignmentMdl getAssignment() {
        return assignment;
    }

    public final void setAssignment(AssignmentMdl assignment) {
        this.assignment = assignment;
    }

    public final MasterDataMdl getDriverChannel() {
        return driverChannel;
    }

    public final void setDriverChannel(MasterDataMdl driverChannel) {
        this.driverChannel = driverChannel;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * profile directly.
     */
    public final List<DistanceMdl> getDistance() {
        return distance;
    }

    public final void setDistance(@NotNull List<DistanceMdl> distance) {
        this.distance = distance;
    }
}
