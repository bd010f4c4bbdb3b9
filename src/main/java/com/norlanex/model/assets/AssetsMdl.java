/*
 * Holds one asset record from JSON: a code, a uuid, an image URL, four date fields kept as
 * strings, and two nested lists, asset_out of AssetOut and asset_in of AssetsInMdl. Gson fills
 * each field through its @SerializedName key, and plain getters read them back with no parsing.
 */
package com.norlanex.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.model.AssetsInMdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AssetsMdl implements Serializable {
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * These keys are snake_case, while AssetEvaluation reads camelCase startDate and endDate, so
     * the two classes do not read each other's date keys.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * Gson reads "image_url" into image, and returnDate comes from "returned_at". Renaming a field
     * therefore leaves the mapping intact, but changing a key string breaks it.
     */
    @SerializedName("image_url")
    @Expose
    private String image;
    @SerializedName("loan_date")
    @Expose
    private String loanDate;
    @SerializedName("returned_at")
    @Expose
    private String returnDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * Both lists start empty, so a missing key yields an empty list; a JSON null or a null setter
     * argument leaves null instead.
     */
    @SerializedName("asset_out")
    @Expose
    private List<AssetOut> assetOut = new ArrayList<>();
    /**
     * AssetsInMdl comes from com.norlanex.model, not from this assets package.
     */
    @SerializedName("asset_in")
    @Expose
    private List<AssetsInMdl> assetIn = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to it changes this model.
     */
    public final List<AssetsInMdl> getAssetIn() {
        return this.assetIn;
    }

    public final List<AssetOut> getAssetOut() {
        return this.assetOut;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLoanDate() {
        return this.loanDate;
    }

    public final String getReturnDate() {
        return this.returnDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setAssetIn(List<AssetsInMdl> assetIn) {
        this.assetIn = assetIn;
    }

    public final void setAssetOut(List<AssetOut> assetOut) {
        this.assetOut = assetOut;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public final void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
