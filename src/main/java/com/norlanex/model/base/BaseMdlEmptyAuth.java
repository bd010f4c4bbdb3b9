/*
 * Envelope for JSON responses that carry no data payload: only code, locale, message, a MetaMdl
 * meta and the success flag, each mapped by @SerializedName and marked @Expose. Because it is
 * Serializable, Java serialization succeeds only if MetaMdl is serializable too whenever meta is
 * set.
 */
package com.norlanex.model.base;

import com.norlanex.model.MetaMdl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BaseMdlEmptyAuth implements Serializable {

    @Expose
    @SerializedName(value = "code")
    private Integer code;

    @Expose
    @SerializedName(value = "locale")
    private String locale;

    @Expose
    @SerializedName(value = "message")
    private String message;

    @Expose
    @SerializedName(value = "meta")
    private MetaMdl meta;

    /**
     * Boxed Boolean, unlike the primitive flag in BaseMdlAuthV2, so an absent success key leaves
     * null; unboxing getSuccess() into a boolean then throws NullPointerException.
     */
    @Expose
    @SerializedName(value = "success")
    private Boolean success;

    public final Integer getCode() {
        return this.code;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getMessage() {
        return this.message;
    }

    public final MetaMdl getMeta() {
        return this.meta;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setCode(final Integer code) {
        this.code = code;
    }

    public final void setLocale(final String locale) {
        this.locale = locale;
    }

    public final void setMessage(final String message) {
        this.message = message;
    }

    public final void setMeta(final MetaMdl meta) {
        this.meta = meta;
    }

    public final void setSuccess(final Boolean success) {
        this.success = success;
    }

}
