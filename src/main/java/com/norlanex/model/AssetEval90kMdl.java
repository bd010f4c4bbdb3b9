/*
 * Groups two lists of AssetsMdl records, mapped by Gson under "histories" and "schedules". The
 * getters return the stored list itself, so changes made through them alter this object.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.model.assets.AssetsMdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AssetEval90kMdl implements Serializable {
    @Expose
    @SerializedName("histories")
    private List<AssetsMdl> histories = new ArrayList();
    @Expose
    @SerializedName("schedules")
    private List<AssetsMdl> schedules = new ArrayList();

    public final List<AssetsMdl> getHistories() {
        return this.histories;
    }

    public final List<AssetsMdl> getSchedules() {
        return this.schedules;
    }

    public final void setHistories(List<AssetsMdl> histories) {
        this.histories = histories;
    }

    public final void setSchedules(List<AssetsMdl> schedules) {
        this.schedules = schedules;
    }
}
