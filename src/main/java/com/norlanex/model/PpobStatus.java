/*
 * Holds a transaction status reply as Gson reads it from JSON, with each field bound to its key by
 * @SerializedName and a nested payment receipt read into a PaymentReceipt. The status comes both
 * as text and as a numeric code, and the class ties neither to the other; access is through plain
 * getters and setters with no checks.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PpobStatus {
    @Expose
    @SerializedName("country_calling_code")
    private Integer countryCallingCode;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    /**
     * Held apart from transactionId; nothing in this class links the two identifiers.
     */
    @Expose
    @SerializedName("partner_transaction_id")
    private String partnerTransactionId;
    /**
     * A single nested object here, while PpobRedeem reads its payment_receipt key as a list of
     * generic values.
     */
    @Expose
    @SerializedName("payment_receipt")
    private PaymentReceipt paymentReceipt;
    /**
     * camelCase key, unlike its snake_case neighbours; the annotation string must keep this exact
     * spelling for the field to be filled.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("product_code")
    private String productCode;
    @Expose
    @SerializedName("serial_number")
    private String serialNumber;
    /**
     * Raw date text, not parsed here.
     */
    @Expose
    @SerializedName("transaction_date")
    private String transactionDate;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    /**
     * A String here, while PpobHistory reads transaction_message as Object; a JSON object or array
     * under this key makes Gson's parse fail.
     */
    @Expose
    @SerializedName("transaction_message")
    private String transactionMessage;
    @Expose
    @SerializedName("transaction_status")
    private String transactionStatus;
    /**
     * Boxed Integer kept apart from the transactionStatus text; code checking both must handle a
     * null code when the key is absent.
     */
    @Expose
    @SerializedName("transaction_status_code")
    private Integer transactionStatusCode;

    public final Integer getCountryCallingCode() {
        return this.countryCallingCode;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getPartnerTransactionId() {
        return this.partnerTransactionId;
    }

    public final PaymentReceipt getPaymentReceipt() {
        return this.paymentReceipt;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getTransactionDate() {
        return this.transactionDate;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getTransactionMessage() {
        return this.transactionMessage;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    public final Integer getTransactionStatusCode() {
        return this.transactionStatusCode;
    }

    public final void setCountryCallingCode(Integer countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setPartnerTransactionId(String partnerTransactionId) {
        this.partnerTransactionId = partnerTransactionId;
    }

    public final void setPaymentReceipt(PaymentReceipt paymentReceipt) {
        this.paymentReceipt = paymentReceipt;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setTransactionMessage(String transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    public final void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public final void setTransactionStatusCode(Integer transactionStatusCode) {
        this.transactionStatusCode = transactionStatusCode;
    }
}
