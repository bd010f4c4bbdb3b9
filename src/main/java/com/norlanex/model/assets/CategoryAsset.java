/*
 * Describes an asset category with a name, a uuid and a nested MasterDataMdl under the JSON key
 * "position"; AssetOut holds it as its category.
 */
package com.norlanex.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.model.master_data.MasterDataMdl;

import java.io.Serializable;

/**
 * Java serialization of this class also writes position, so it throws NotSerializableException if
 * the MasterDataMdl stored there is not serializable.
 */
public final class CategoryAsset implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("position")
    @Expose
    private MasterDataMdl position;
    @SerializedName("uuid")
    @Expose
    private String uuid;

    public final String getName() {
        return this.name;
    }

    public final MasterDataMdl getPosition() {
        return this.position;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPosition(MasterDataMdl position) {
        this.position = position;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
