/*
 * Splits asset evaluations into two lists read from JSON, schedules and histories, each holding
 * AssetEvaluation items in the order Gson reads them.
 */
package com.norlanex.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AssetEvalSchedule implements Serializable {
    /**
     * Both lists start empty, so a response that lacks either key still yields a list to loop
     * over. An explicit JSON null, or a null passed to a setter, replaces the list with null.
     */
    @SerializedName("schedules")
    @Expose
    private List<AssetEvaluation> schedules = new ArrayList<>();
    @SerializedName("histories")
    @Expose
    private List<AssetEvaluation> histories = new ArrayList<>();

    public final List<AssetEvaluation> getHistories() {
        return this.histories;
    }

    public final List<AssetEvaluation> getSchedules() {
        return this.schedules;
    }

    public final void setHistories(List<AssetEvaluation> histories) {
        this.histories = histories;
    }

    public final void setSchedules(List<AssetEvaluation> schedules) {
        this.schedules = schedules;
    }
}
