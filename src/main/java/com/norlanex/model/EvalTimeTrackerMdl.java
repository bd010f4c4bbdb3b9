/*
 * Holds start and end time strings, a tag, and driver and evaluation identifiers, all keyed for
 * Gson. apiStartTime, apiEndTime and tag must be set before their getters are read: a getter that
 * finds null throws Kotlin's UninitializedPropertyAccessException naming the field, and their
 * setters reject null. The three identifier fields have plain accessors and may stay null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EvalTimeTrackerMdl implements Serializable {

    /**
     * These public fields let code assign or read them directly, which bypasses both the setter's
     * null check and the getter's throw.
     */
    @Expose
    @SerializedName("apiEndTime")
    public String apiEndTime;

    @Expose
    @SerializedName("apiStartTime")
    public String apiStartTime;

    @Expose
    @SerializedName("driverId")
    private String driverId;

    @Expose
    @SerializedName("driver_uuid")
    private String driverUuid;

    @Expose
    @SerializedName("eval_uuid")
    private String evalUuid;

    @Expose
    @SerializedName("tag")
    public String tag;

    public final String getApiEndTime() {
        String apiEndTime = this.apiEndTime;
        if (apiEndTime != null) {
            return apiEndTime;
        }
        // This call always throws, so the throw on the next line is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("apiEndTime");
        throw null;
    }

    public final String getApiStartTime() {
        String apiStartTime = this.apiStartTime;
        if (apiStartTime != null) {
            return apiStartTime;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiStartTime");
        throw null;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final String getDriverUuid() {
        return this.driverUuid;
    }

    public final String getEvalUuid() {
        return this.evalUuid;
    }

    public final String getTag() {
        String tag = this.tag;
        if (tag != null) {
            return tag;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tag");
        throw null;
    }

    public final void setApiEndTime(String apiEndTime) {
        // Rejects null by throwing, so a value set through this setter is never null.
        Intrinsics.checkNotNullParameter(apiEndTime, "<set-?>");
        this.apiEndTime = apiEndTime;
    }

    public final void setApiStartTime(String apiStartTime) {
        Intrinsics.checkNotNullParameter(apiStartTime, "<set-?>");
        this.apiStartTime = apiStartTime;
    }

    public final void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public final void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public final void setEvalUuid(String evalUuid) {
        this.evalUuid = evalUuid;
    }

    public final void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }
}
