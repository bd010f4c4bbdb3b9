/*
 * Holds one evaluation schedule as Gson maps it from JSON; as in DriverProfileMdl, no field
 * carries @Expose.
 */
package com.norlanex.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class EvalScheduleMdl implements Serializable {
    @SerializedName(value = "uuid")
    private String uuid;
    @SerializedName(value = "number")
    private Integer number;
    @SerializedName(value = "start_date")
    private String startDate;
    @SerializedName(value = "end_date")
    private String endDate;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: "odometer": 12500 gives the
     * Double 12500.0, text gives a String and a nested object gives a map, so callers must check
     * the type before use.
     */
    @SerializedName(value = "odometer")
    private Object odometer;
    /**
     * A Boolean rather than text as in the other models; a JSON string here is read through
     * Boolean.parseBoolean, so only "true" in any letter case gives true.
     */
    @SerializedName(value = "status")
    private Boolean status;

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final Integer getNumber() {
        return number;
    }

    public final void setNumber(Integer number) {
        this.number = number;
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

    public final Object getOdometer() {
        return odometer;
    }

    public final void setOdometer(Object odometer) {
        this.odometer = odometer;
    }

    public final Boolean getStatus() {
        return status;
    }

    public final void setStatus(Boolean status) {
        this.status = status;
    }

}
