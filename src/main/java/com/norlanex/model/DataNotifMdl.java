/*
 * Carries notification fields that are set through a five-argument constructor and mapped by Gson
 * from "click_action", "date", "id", "messge" and "title". Every accessor has the $app_release
 * suffix in its name, so Java callers must use those exact names.
 */
package com.norlanex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DataNotifMdl implements Serializable {
    @SerializedName("click_action")
    private String action;
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private String id;
    /**
     * The field is named message, but Gson reads and writes it under the key "messge", spelled
     * exactly as shown.
     */
    @SerializedName("messge")
    private String message;
    @SerializedName("title")
    private String title;

    /**
     * Constructor order is message, id, action, date, title, which differs from the field order.
     */
    public DataNotifMdl(String message, String id, String action, String date, String title) {
        this.message = message;
        this.id = id;
        this.action = action;
        this.date = date;
        this.title = title;
    }

    public final String getAction$app_release() {
        return this.action;
    }

    public final String getDate$app_release() {
        return this.date;
    }

    public final String getId$app_release() {
        return this.id;
    }

    public final String getMessage$app_release() {
        return this.message;
    }

    public final String getTitle$app_release() {
        return this.title;
    }

    public final void setAction$app_release(String action) {
        this.action = action;
    }

    public final void setDate$app_release(String date) {
        this.date = date;
    }

    public final void setId$app_release(String id) {
        this.id = id;
    }

    public final void setMessage$app_release(String message) {
        this.message = message;
    }

    public final void setTitle$app_release(String title) {
        this.title = title;
    }
}
