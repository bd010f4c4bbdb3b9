/*
 * Generic response envelope whose data payload is typed T and whose meta block is typed Y, so
 * callers choose the metadata type as well as the payload type, alongside code, locale, message
 * and success.
 */
package com.norlanex.model.base;

import com.google.gson.annotations.SerializedName;

public final class BaseMdlMetaAuthV2<T, Y> {

    @SerializedName(value = "code")
    private Integer code;

    @SerializedName(value = "data")
    private T data;

    @SerializedName(value = "locale")
    private String locale;

    @SerializedName(value = "message")
    private String message;

    /**
     * Boxed, so a missing key stays null rather than false; check for null before unboxing.
     */
    @SerializedName(value = "success")
    private Boolean success;

    /**
     * Both T and Y are erased at runtime, so Gson needs the full parameterized type to build meta
     * and data as their declared types.
     */
    @SerializedName(value = "meta")
    private Y meta;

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

    public final Y getMeta() {
        return this.meta;
    }

    public final Boolean getSuccess() {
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

    public final void setMeta(final Y meta) {
        this.meta = meta;
    }

    public final void setSuccess(final Boolean success) {
        this.success = success;
    }

}
