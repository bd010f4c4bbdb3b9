/*
 * Holds a name, slug and uuid read from JSON, each marked @Expose and mapped by @SerializedName;
 * PhotosMdl nests it under the position key.
 */
package com.norlanex.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that PhotosMdl, and through it EvaluationMdl, can be written with Java
 * serialization.
 */
public final class PositionMdl implements Serializable {

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "slug")
    private String slug;

    @Expose
    @SerializedName(value = "uuid")
    private String uuid;

    public final String getName() {
        return this.name;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setSlug(final String slug) {
        this.slug = slug;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

}
