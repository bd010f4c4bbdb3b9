/*
 * Holds a redeem result as Gson reads it from JSON, with its fields bound to keys by
 * @SerializedName.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PpobRedeem {
    @Expose
    @SerializedName("code")
    private String code;
    /**
     * Raw date text; nothing here parses or compares it.
     */
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    /**
     * Elements are read as generic values, so each may be a Map, List, String, Double or Boolean
     * depending on the JSON.
     */
    @Expose
    @SerializedName("payment_receipt")
    private List<? extends Object> paymentReceipt;
    @Expose
    @SerializedName("redeem_instruction")
    private String redeemInstruction;

    public final String getCode() {
        return this.code;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    /**
     * Casts the stored list without copying, so writes through the returned List<Object> go to the
     * field's own list.
     */
    public final List<Object> getPaymentReceipt() {
        return (List<Object>) this.paymentReceipt;
    }

    public final String getRedeemInstruction() {
        return this.redeemInstruction;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public final void setPaymentReceipt(List<? extends Object> paymentReceipt) {
        this.paymentReceipt = paymentReceipt;
    }

    public final void setRedeemInstruction(String redeemInstruction) {
        this.redeemInstruction = redeemInstruction;
    }
}
