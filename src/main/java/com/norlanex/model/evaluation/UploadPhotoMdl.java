/*
 * Pairs a uuid with an image string under the uuid and image JSON keys, both marked @Expose so a
 * Gson setup that requires @Expose still includes them; unlike PhotosMdl it has no position.
 */
package com.norlanex.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UploadPhotoMdl implements Serializable {

    @Expose
    @SerializedName(value = "uuid")
    private String uuid;

    @Expose
    @SerializedName(value = "image")
    private String image;

    public final String getImage() {
        return this.image;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setImage(final String image) {
        this.image = image;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

}
