/*
 * Pairs an image string with a method string, mapped by Gson to the JSON keys "image" and
 * "method"; both are null until set.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AssetEvalMdl implements Serializable {
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("method")
    private String method;

    public final String getImage() {
        return this.image;
    }

    public final String getMethod() {
        return this.method;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setMethod(String method) {
        this.method = method;
    }
}
