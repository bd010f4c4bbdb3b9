/*
 * Names a city by display name and uuid, both mapped by Gson from keys of the same names and both
 * null until set.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CampaignCity implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("uuid")
    private String uuid;

    public final String getName() {
        return this.name;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
