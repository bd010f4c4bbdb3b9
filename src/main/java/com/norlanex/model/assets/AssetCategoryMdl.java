/*
 * Describes one asset category with three strings, name, slug and uuid, mapped from JSON keys of
 * the same names; AssetEvaluation nests it as its category.
 */
package com.norlanex.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AssetCategoryMdl implements Serializable {
    /**
     * No defaults are set, so any key missing from the JSON leaves that getter returning null.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("uuid")
    @Expose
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

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
