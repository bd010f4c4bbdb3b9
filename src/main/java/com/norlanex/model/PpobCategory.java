/*
 * Top level of a product catalogue tree decoded by Gson: a category holds a list of PpobGroup, and
 * each group holds its own PpobProduct list. An id, a category name, a status flag and two
 * timestamps sit beside the groups.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PpobCategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("product_category")
    @Expose
    private String productCategory;

    /**
     * status is a boxed Boolean that is null when the key is absent, so code that filters on it
     * must handle that third case.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * groups is returned as stored, not copied, and is null rather than empty when "groups" is
     * missing.
     */
    @SerializedName("groups")
    @Expose
    private List<PpobGroup> groups;

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getProductCategory() {
        return this.productCategory;
    }

    public final void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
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

    public final List<PpobGroup> getGroups() {
        return this.groups;
    }

    public final void setGroups(List<PpobGroup> groups) {
        this.groups = groups;
    }

}
