/*
 * Holds one asset entry from JSON: its code, its uuid and a CategoryAsset category. Unlike the
 * AssetCategoryMdl used by AssetEvaluation, CategoryAsset also carries a position.
 */
package com.norlanex.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AssetOut implements Serializable {
    /**
     * No field has a default, so category is null when its key is missing, and
     * getCategory().getName() then throws NullPointerException.
     */
    @SerializedName("category")
    @Expose
    private CategoryAsset category;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("uuid")
    @Expose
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
