/*
 * Holds the order reference and phone number sent as a payment request body, written by Gson under
 * the order_uuid and phoneNumber keys.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PpobPaymentRequest {
    @Expose
    @SerializedName("order_uuid")
    private String orderUuid;
    /**
     * The key is camelCase phoneNumber, so the JSON sent uses that exact spelling, not
     * phone_number.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Mask 3 sets bits 1 and 2, so both fields start null until the setters fill them.
     */
    public PpobPaymentRequest() {
        this(null, null, 3, null);
    }

    public PpobPaymentRequest(String orderUuid, String phoneNumber) {
        this.orderUuid = orderUuid;
        this.phoneNumber = phoneNumber;
    }

    // Each set bit in defaultsMask replaces the matching argument with null.
    public PpobPaymentRequest(String orderUuid, String phoneNumber, int defaultsMask, DefaultConstructorMarker marker) {
        // marker is not read; mask 1 would null only orderUuid, since 1&1 is 1 and 1&2 is 0.
        this((defaultsMask & 1) != 0 ? null : orderUuid, (defaultsMask & 2) != 0 ? null : phoneNumber);
    }

    public final String getOrderUuid() {
        return this.orderUuid;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
