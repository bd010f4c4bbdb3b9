/*
 * Holds paging totals that Gson maps from JSON. Both fields start at 0, so a missing key reads as
 * 0, but an explicit JSON null replaces that default with null, which throws when unboxed.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pagination implements Serializable {

    @SerializedName("total")
    @Expose
    private Integer total = 0;
    @SerializedName("count")
    @Expose
    private Integer count = 0;

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

}
