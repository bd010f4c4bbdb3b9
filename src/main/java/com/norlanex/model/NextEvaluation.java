/*
 * Carries one evaluation period for a driver within a campaign, filled by Gson from the JSON keys
 * in each @SerializedName and read back through getters. Implementing Serializable lets an
 * instance be written with Java serialization, which works only if every field type is
 * serializable too; every field here is an Integer, String or boolean.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NextEvaluation implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("campaign_id")
    @Expose
    private Integer campaignId;
    @SerializedName("driver_id")
    @Expose
    private Integer driverId;
    /**
     * startDate and endDate stay unparsed strings, so comparing or ordering them is left to the
     * caller.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * odometer is a String, not a number, so arithmetic on it needs an explicit parse, which can
     * fail on text that is not numeric.
     */
    @SerializedName("odometer")
    @Expose
    private String odometer;

    /**
     * As a primitive boolean, isOneday reads false when "is_one_day" is absent from the JSON,
     * while the boxed fields read null in the same case.
     */
    @SerializedName("is_one_day")
    @Expose
    private boolean isOneday;

    @SerializedName("back_window")
    @Expose
    private String backWindow;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final Integer getCampaignId() {
        return this.campaignId;
    }

    public final void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public final Integer getDriverId() {
        return this.driverId;
    }

    public final void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getOdometer() {
        return this.odometer;
    }

    public final void setOdometer(String odometer) {
        this.odometer = odometer;
    }


    public final boolean isOneday() {
        return this.isOneday;
    }

    public final void setOneday(boolean isOneday) {
        this.isOneday = isOneday;
    }

    public final String getBackWindow() {
        return this.backWindow;
    }

    public final void setBackWindow(String backWindow) {
        this.backWindow = backWindow;
    }


}
