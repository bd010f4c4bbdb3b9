/*
 * Middle level of the catalogue tree decoded by Gson: a group sits in a PpobCategory's groups list
 * and carries its own list of PpobProduct, together with an id, a group name, an image reference,
 * a status flag and creation and update timestamps.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PpobGroup {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("product_group")
    @Expose
    private String productGroup;
    /**
     * productImage is kept as the raw JSON string, and loading or resolving it is left to the
     * caller.
     */
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * createdAt and updatedAt are unparsed strings, so ordering groups by them requires parsing
     * first.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * products is null, not empty, when the key is missing, and the getter returns the stored list
     * itself.
     */
    @SerializedName("products")
    @Expose
    private List<PpobProduct> products;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getProductGroup() {
        return this.productGroup;
    }

    public final void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    public final void setStatus(Boolean status) {
        this.status = status;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final List<PpobProduct> getProducts() {
        return this.products;
    }

    public final void setProducts(List<PpobProduct> products) {
        this.products = products;
    }

}
