/*
 * Holds a bank's code and identifier, mapped by Gson from "code" and "uuid".
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BankMdl implements Serializable {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("uuid")
    private String id;

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
