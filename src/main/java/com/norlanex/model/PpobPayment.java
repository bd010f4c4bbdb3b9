/*
 * Holds a payment result as Gson reads it from JSON, each field bound to its key by
 * @SerializedName and read or written through plain accessors with no checks.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PpobPayment {
    @Expose
    @SerializedName("country_calling_code")
    private Integer countryCallingCode;
    /**
     * Its JSON key is camelCase phoneNumber, unlike the snake_case keys beside it; changing the
     * annotation string to match them would stop this field from being filled.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Boxed Integer, so an absent price reads back as null and must be checked before unboxing.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("product_code")
    private String productCode;
    /**
     * Kept as the raw JSON string; any date handling happens outside this class.
     */
    @Expose
    @SerializedName("transaction_date")
    private String transactionDate;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    /**
     * Free text from the JSON; this class maps no status values to meanings.
     */
    @Expose
    @SerializedName("transaction_status")
    private String transactionStatus;

    public final Integer getCountryCallingCode() {
        return this.countryCallingCode;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getTransactionDate() {
        return this.transactionDate;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    public final void setCountryCallingCode(Integer countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPrice(Integer price) {
        this.price = price;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
