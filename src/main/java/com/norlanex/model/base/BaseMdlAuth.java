/*
 * Wraps a JSON response as an envelope: a numeric code, a payload of type T under data, a locale,
 * a message, a boolean status flag and a MetaMdl under meta. Getters and setters expose each field
 * without checks.
 */
package com.norlanex.model.base;

import com.norlanex.model.MetaMdl;

import com.google.gson.annotations.SerializedName;

/**
 * Because T is erased at runtime, Gson can build the data payload as T only when given the full
 * parameterized type, such as through a TypeToken; with the raw class it produces generic maps and
 * lists instead.
 */
public final class BaseMdlAuth<T> {

    @SerializedName(value = "code")
    private Integer code;

    @SerializedName(value = "data")
    private T data;

    @SerializedName(value = "locale")
    private String locale;

    @SerializedName(value = "message")
    private String message;

    /**
     * A primitive, so a response lacking the status key leaves it false rather than null.
     */
    @SerializedName(value = "status")
    private boolean status;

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

    public final boolean getStatus() {
        return this.status;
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

    public final void setStatus(final boolean status) {
        this.status = status;
    }

}
