/*
 * Groups EvaluationMdlV2 entries into two lists, mapped from "histories" and "schedule_report";
 * the second list's Java name is scheduleReport.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DriverEvalMdlV2 implements Serializable {
    @Expose
    @SerializedName("histories")
    private List<EvaluationMdlV2> histories = new ArrayList();
    @Expose
    @SerializedName("schedule_report")
    private List<EvaluationMdlV2> scheduleReport = new ArrayList();

    public final List<EvaluationMdlV2> getHistories() {
        return this.histories;
    }

    public final List<EvaluationMdlV2> getScheduleReport() {
        return this.scheduleReport;
    }

    public final void setHistories(List<EvaluationMdlV2> histories) {
        this.histories = histories;
    }

    public final void setScheduleReport(List<EvaluationMdlV2> scheduleReport) {
        this.scheduleReport = scheduleReport;
    }
}
