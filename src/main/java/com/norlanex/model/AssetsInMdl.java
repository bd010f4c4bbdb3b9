/*
 * Describes an asset by its CategoryAsset, code and uuid, mapped by Gson under "category", "code"
 * and "uuid". The category is read and written as a nested JSON object, and because this class is
 * Serializable, a non-null category must also be serializable for Java serialization to succeed.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.model.assets.CategoryAsset;

import java.io.Serializable;

public final class AssetsInMdl implements Serializable {
    @Expose
    @SerializedName("category")
    private CategoryAsset category;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("uuid")
    private String uuid;

    public final CategoryAsset getCategory() {
        return this.category;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setCategory(CategoryAsset category) {
        this.category = category;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
