/*
 * Describes one photo of an evaluation, as listed in EvaluationMdl.photos: the image string, a
 * nested PositionMdl object and the photo's uuid, each mapped to its JSON key by @SerializedName.
 */
package com.norlanex.model.evaluation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so serializing a photo with a non-null position relies on PositionMdl,
 * which is also Serializable.
 */
public final class PhotosMdl implements Serializable {

    @SerializedName(value = "image")
    private String image;

    @SerializedName(value = "position")
    private PositionMdl position;

    @SerializedName(value = "uuid")
    private String uuid;

    public final String getImage() {
        return this.image;
    }

    public final PositionMdl getPosition() {
        return this.position;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setImage(final String image) {
        this.image = image;
    }

    public final void setPosition(final PositionMdl position) {
        this.position = position;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

}
