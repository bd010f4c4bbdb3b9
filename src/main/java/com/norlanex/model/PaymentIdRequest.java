/*
 * Bundles an order UUID, a phone number and a customer id for Gson to serialize under the keys
 * given in each @SerializedName.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaymentIdRequest {

    @SerializedName("order_uuid")
    @Expose
    private String orderUuid;
    /**
     * This key is camel-case "phoneNumber" while the other two are snake-case, so no single Gson
     * naming policy could derive all three keys from the field names.
     */
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    /**
     * Delegates to the full constructor with three nulls; with Gson's default settings, null
     * fields are left out of the output JSON.
     */
    public PaymentIdRequest() {
        this(null, null, null);
    }

    public PaymentIdRequest(String orderUuid, String phoneNumber, String customerId) {
        this.orderUuid = orderUuid;
        this.phoneNumber = phoneNumber;
        this.customerId = customerId;
    }

    public final String getOrderUuid() {
        return this.orderUuid;
    }

    public final void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

}
