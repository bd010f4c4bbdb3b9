/*
 * Groups two lists of EvaluationMdl read from the schedules and histories JSON keys, each starting
 * as an empty ArrayList.
 */
package com.norlanex.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class EvalScheduleMdl implements Serializable {

    /**
     * The empty default holds only when the instance comes from the no-arg constructor and the key
     * is absent; a setter or an explicit JSON null can still leave the list null.
     */
    @Expose
    @SerializedName(value = "schedules")
    private List<EvaluationMdl> schedules = new ArrayList();

    @Expose
    @SerializedName(value = "histories")
    private List<EvaluationMdl> histories = new ArrayList();

    public final List<EvaluationMdl> getHistories() {
        return this.histories;
    }

    public final List<EvaluationMdl> getSchedules() {
        return this.schedules;
    }

    public final void setHistories(final List<EvaluationMdl> histories) {
        this.histories = histories;
    }

    public final void setSchedules(final List<EvaluationMdl> schedules) {
        this.schedules = schedules;
    }

}
