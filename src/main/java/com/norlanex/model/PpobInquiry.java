/*
 * Holds the reply to an inquiry as Gson reads it from JSON, with each field bound to its key by
 * @SerializedName and reached through plain getters and setters. Customer details arrive as a JSON
 * array that becomes a list of PpobCustomer objects, and the numeric amounts stay boxed Integers,
 * so an absent key reads back as null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PpobInquiry {
    /**
     * Null when the key is absent and an empty list when the JSON array is empty, so code that
     * iterates must handle both.
     */
    @Expose
    @SerializedName("additional_customer_data")
    private List<PpobCustomer> additionalCustomerData;
    /**
     * Held apart from sellingPrice; nothing in this class adds the two, so any total is left to
     * callers.
     */
    @Expose
    @SerializedName("admin_fee")
    private Integer adminFee;
    @Expose
    @SerializedName("customer_number")
    private String customerNumber;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * An Integer here, unlike the currency strings in PpobProduct; a JSON string holding
     * non-numeric text under this key makes Gson fail to parse the whole object.
     */
    @Expose
    @SerializedName("price_currency")
    private Integer priceCurrency;
    @Expose
    @SerializedName("product_code")
    private String productCode;
    @Expose
    @SerializedName("selling_price")
    private Integer sellingPrice;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("transaction_reference_number")
    private String transactionReferenceNumber;

    public final List<PpobCustomer> getAdditionalCustomerData() {
        return this.additionalCustomerData;
    }

    public final Integer getAdminFee() {
        return this.adminFee;
    }

    public final String getCustomerNumber() {
        return this.customerNumber;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getPriceCurrency() {
        return this.priceCurrency;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final Integer getSellingPrice() {
        return this.sellingPrice;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTransactionReferenceNumber() {
        return this.transactionReferenceNumber;
    }

    /**
     * Keeps the caller's list reference, so changes to that list after the call show through
     * getAdditionalCustomerData().
     */
    public final void setAdditionalCustomerData(List<PpobCustomer> additionalCustomerData) {
        this.additionalCustomerData = additionalCustomerData;
    }

    public final void setAdminFee(Integer adminFee) {
        this.adminFee = adminFee;
    }

    public final void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPriceCurrency(Integer priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public final void setSellingPrice(Integer sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTransactionReferenceNumber(String transactionReferenceNumber) {
        this.transactionReferenceNumber = transactionReferenceNumber;
    }
}
