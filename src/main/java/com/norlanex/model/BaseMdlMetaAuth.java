/*
 * Generic response envelope with the payload of type T under "data" and metadata of type Y under
 * "meta", alongside "message", "status" and "success". Gson needs the full parameterized type at
 * parse time to build T and Y as their real classes.
 */
package com.norlanex.model;

import com.google.gson.annotations.SerializedName;

public final class BaseMdlMetaAuth<T, Y> {
    @SerializedName("data")
    private T data;
    @SerializedName("message")
    private String message;
    @SerializedName("meta")
    private Y meta;
    /**
     * status is a boxed Boolean that stays null when absent, whereas success below is a primitive
     * that defaults to false.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("success")
    private boolean success;

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Y getMeta() {
        return this.meta;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMeta(Y meta) {
        this.meta = meta;
    }

    public final void setStatus(Boolean status) {
        this.status = status;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
