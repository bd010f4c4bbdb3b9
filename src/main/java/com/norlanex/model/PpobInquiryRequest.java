/*
 * Holds the two values sent as an inquiry request body, written to JSON by Gson under the
 * customer_id and product_code keys.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PpobInquiryRequest {
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("product_code")
    private String productCode;

    /**
     * Passes mask 3, whose bits 1 and 2 are both set, so both arguments become null and the object
     * starts empty for later setters.
     */
    public PpobInquiryRequest() {
        this(null, null, 3, null);
    }

    public PpobInquiryRequest(String customerId, String productCode) {
        this.customerId = customerId;
        this.productCode = productCode;
    }

    // Each set bit in defaultsMask replaces the matching argument with null.
    public PpobInquiryRequest(String customerId, String productCode, int defaultsMask, DefaultConstructorMarker marker) {
        // marker is never read; for example mask 2 keeps customerId and nulls productCode, since
        // 2&1 is 0 and 2&2 is 2.
        this((defaultsMask & 1) != 0 ? null : customerId, (defaultsMask & 2) != 0 ? null : productCode);
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
