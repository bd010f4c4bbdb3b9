/*
 * Same envelope shape as BaseMdlAuth, with a generic data payload of type T, code, locale, message
 * and a MetaMdl meta, but the boolean flag is read from the success key instead of status.
 */
package com.norlanex.model.base;

import com.norlanex.model.MetaMdl;

import com.google.gson.annotations.SerializedName;

public final class BaseMdlAuthV2<T> {

    @SerializedName(value = "code")
    private Integer code;

    @SerializedName(value = "data")
    private T data;

    @SerializedName(value = "locale")
    private String locale;

    @SerializedName(value = "message")
    private String message;

    /**
     * Primitive boolean: a missing success key or a JSON null leaves it false, so such a reply
     * cannot be told apart from an explicit false.
     */
    @SerializedName(value = "success")
    private boolean success;

    /**
     * Public as well as reachable through getMeta and setMeta, so code may assign it directly
     * without the setter.
     */
    @SerializedName(value = "meta")
    public MetaMdl meta;

    public final Integer getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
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

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setCode(final Integer code) {
        this.code = code;
    }

    public final void setData(final T data) {
        this.data = data;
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

    public final void setSuccess(final boolean success) {
        this.success = success;
    }

}
