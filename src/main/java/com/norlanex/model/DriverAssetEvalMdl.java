/*
 * Groups AssetsEvaluationMdl entries into "histories" and "schedules" lists. Each entry's getTitle
 * formats its own date, so every entry needs a non-null date before titles are built.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DriverAssetEvalMdl implements Serializable {
    @Expose
    @SerializedName("histories")
    private List<AssetsEvaluationMdl> histories = new ArrayList();
    @Expose
    @SerializedName("schedules")
    private List<AssetsEvaluationMdl> schedules = new ArrayList();

    public final List<AssetsEvaluationMdl> getHistories() {
        return this.histories;
    }

    public final List<AssetsEvaluationMdl> getSchedules() {
        return this.schedules;
    }

    public final void setHistories(List<AssetsEvaluationMdl> histories) {
        this.histories = histories;
    }

    public final void setSchedules(List<AssetsEvaluationMdl> schedules) {
        this.schedules = schedules;
    }
}
