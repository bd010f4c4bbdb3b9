/*
 * Bean of three strings, image, key and text, each exposed to Gson under a JSON key of the same
 * name. Each is read and written through plain accessors with no checks, and every field starts
 * null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageReportMdl implements Serializable {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("text")
    private String text;

    public final String getImage() {
        return this.image;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getText() {
        return this.text;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
