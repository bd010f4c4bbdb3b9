/*
 * Carries three strings read from the JSON keys color, title and value. With no declared
 * constructor, Gson uses the implicit default one, and each field stays null until its key
 * appears. Unlike most models here, it does not implement Serializable.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VotingSetting {
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("value")
    @Expose
    private String value;

    public final String getColor() {
        return this.color;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
