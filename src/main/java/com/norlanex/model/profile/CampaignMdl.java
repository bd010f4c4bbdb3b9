/*
 * Holds one campaign as Gson maps it from JSON, with the city as a nested MasterDataMdl. Values
 * are stored as parsed and never checked or converted, so the order of start and end dates and any
 * range on the target are left to callers.
 */
package com.norlanex.model.profile;

import com.norlanex.model.master_data.MasterDataMdl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CampaignMdl implements Serializable {
    @SerializedName(value = "uuid")
    @Expose()
    private String uuid;
    @SerializedName(value = "status")
    @Expose()
    private String status;
    @SerializedName(value = "name")
    @Expose()
    private String name;
    @SerializedName(value = "information")
    @Expose()
    private String information;
    /**
     * Boxed so that an absent "must_remove" key stays null, which callers have to tell apart from
     * an explicit false.
     */
    @SerializedName(value = "must_remove")
    @Expose()
    private Boolean mustRemove;
    /**
     * Both dates stay as the raw JSON text; nothing here parses them, so comparing or ordering
     * campaigns needs a parse first.
     */
    @SerializedName(value = "start_date")
    @Expose()
    private String startDate;
    @SerializedName(value = "end_date")
    @Expose()
    private String endDate;
    /**
     * Gson reads this as an int, so 1500 or 1500.0 both give 1500, while 1500.5 or a value past
     * the int range makes parsing of the whole reply fail with an exception.
     */
    @SerializedName(value = "monthly_distance_target")
    @Expose()
    private Integer monthlyDistanceTarget;
    @SerializedName(value = "city")
    @Expose()
    private MasterDataMdl city;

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

    public final String getInformation() {
        return information;
    }

    public final void setInformation(String information) {
        this.information = information;
    }

    public final Boolean getMustRemove() {
        return mustRemove;
    }

    public final void setMustRemove(Boolean mustRemove) {
        this.mustRemove = mustRemove;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final Integer getMonthlyDistanceTarget() {
        return monthlyDistanceTarget;
    }

    public final void setMonthlyDistanceTarget(Integer monthlyDistance) {
        this.monthlyDistanceTarget = monthlyDistance;
    }

    public final MasterDataMdl getCity() {
        return city;
    }

    public final void setCity(MasterDataMdl city) {
        this.city = city;
    }
}
