/*
 * Carries an assignment as read from JSON: its identifier, a status kept as raw text, and the
 * campaign it links to, which Gson parses into a nested CampaignMdl.
 */
package com.norlanex.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AssignmentMdl implements Serializable {
    @SerializedName(value = "uuid")
    @Expose()
    private String uuid;
    @SerializedName(value = "status")
    @Expose()
    private String status;
    /**
     * Stays null when the reply has no "campaign" key, so callers must check it before reading any
     * campaign detail.
     */
    @SerializedName(value = "campaign")
    @Expose()
    private CampaignMdl campaign;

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

    public final CampaignMdl getCampaign() {
        return campaign;
    }

    public final void setCampaign(CampaignMdl campaign) {
        this.campaign = campaign;
    }


}
