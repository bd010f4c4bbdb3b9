/*
 * Holds one payment history entry mapped by Gson from JSON: a status, three totals and the
 * campaign it belongs to. The getters for the three total fields throw Kotlin's
 * UninitializedPropertyAccessException while the field is null, whereas the other getters simply
 * return null. Those three fields are public, so reading them directly skips that check.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.UninitializedPropertyAccessException;

public final class PaymentHistoryMdl {

    /**
     * status and campaignStatus come from two different keys, "status" and "campaign_status", and
     * nothing here links them.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total")
    @Expose
    public String total;

    @SerializedName("total_penalty")
    @Expose
    public String totalPenalty;

    @SerializedName("total_earning")
    @Expose
    public String totalEarning;

    @SerializedName("campaign")
    @Expose
    private String campaign;

    @SerializedName("campaign_date")
    @Expose
    private String campaignDate;

    @SerializedName("campaign_status")
    @Expose
    private String campaignStatus;

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    // total, totalPenalty and totalEarning must be set before they are read
    public final String getTotal() {
        // Example: JSON {"status":"paid"} with no "total" key leaves total null, so getTotal()
        // throws instead of returning null; calling setTotal(null) puts it back into that state.
        if (this.total == null) {
            throw new UninitializedPropertyAccessException("lateinit property total has not been initialized");
        }
        return this.total;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final String getTotalPenalty() {
        // Each of the three totals is checked on its own in the same way as getTotal, so one
        // getter can throw while the others return normally.
        if (this.totalPenalty == null) {
            throw new UninitializedPropertyAccessException("lateinit property totalPenalty has not been initialized");
        }
        return this.totalPenalty;
    }

    public final void setTotalPenalty(String totalPenalty) {
        this.totalPenalty = totalPenalty;
    }

    public final String getTotalEarning() {
        if (this.totalEarning == null) {
            throw new UninitializedPropertyAccessException("lateinit property totalEarning has not been initialized");
        }
        return this.totalEarning;
    }

    public final void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    public final String getCampaign() {
        return this.campaign;
    }

    public final void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public final String getCampaignDate() {
        return this.campaignDate;
    }

    public final void setCampaignDate(String campaignDate) {
        this.campaignDate = campaignDate;
    }

    public final String getCampaignStatus() {
        return this.campaignStatus;
    }

    public final void setCampaignStatus(String campaignStatus) {
        this.campaignStatus = campaignStatus;
    }
}
