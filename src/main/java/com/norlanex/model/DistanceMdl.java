/*
 * Holds a total and a value for a period bounded by start and end date strings, mapped from
 * "total", "value", "start_date" and "end_date". The dates are kept as raw strings with no parsing
 * or ordering checks here.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DistanceMdl implements Serializable {
    @Expose
    @SerializedName("end_date")
    private String endDate;
    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("value")
    private String value;

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
