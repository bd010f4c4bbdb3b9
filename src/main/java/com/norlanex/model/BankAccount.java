/*
 * Links a numeric account id to its BankMdl, mapped from "id" and "bank"; unlike the nested
 * BankMdl, this class does not implement Serializable.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankAccount {
    @Expose
    @SerializedName("bank")
    private BankMdl bank;
    @Expose
    @SerializedName("id")
    private Integer id;

    public final BankMdl getBank() {
        return this.bank;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setBank(BankMdl bank) {
        this.bank = bank;
    }

    public final void setId(Integer id) {
        this.id = id;
    }
}
