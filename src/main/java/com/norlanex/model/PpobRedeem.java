package com.norlanex.model;

import g.h.c.g0.a_2;
import g.h.c.g0.c;

import java.util.List;

public final class PpobRedeem {
    @a_2
    @c("code")
    private String code;
    @a_2
    @c("expiry_date")
    private String expiryDate;
    @a_2
    @c("payment_receipt")
    private List<? extends Object> paymentReceipt;
    @a_2
    @c("redeem_instruction")
    private String redeemInstruction;

    public final String getCode() {
        return this.code;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    /**
     * The cast returns the same list object, not a copy, so changes made through it alter the
     * stored field. It is null when never set.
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
