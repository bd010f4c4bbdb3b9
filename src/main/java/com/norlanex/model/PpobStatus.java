package com.norlanex.model;

import g.h.c.g0.a_2;
import g.h.c.g0.c;

/**
 * Mutable status record in which every field is nullable.
 */
public final class PpobStatus {
    @a_2
    @c("country_calling_code")
    private Integer countryCallingCode;
    @a_2
    @c("customer_id")
    private String customerId;
    @a_2
    @c("partner_transaction_id")
    private String partnerTransactionId;
    /**
     * paymentReceipt is a single PaymentReceipt object here, whereas PpobRedeem holds its
     * payment_receipt as a list. The two are not interchangeable.
     */
    @a_2
    @c("payment_receipt")
    private PaymentReceipt paymentReceipt;
    @a_2
    @c("phoneNumber")
    private String phoneNumber;
    @a_2
    @c("product_code")
    private String productCode;
    @a_2
    @c("serial_number")
    private String serialNumber;
    @a_2
    @c("transaction_date")
    private String transactionDate;
    /**
     * transactionId and partnerTransactionId are distinct, and neither is derived from the other.
     */
    @a_2
    @c("transaction_id")
    private String transactionId;
    /**
     * transactionMessage is a String here but an Object in PpobHistory.
     */
    @a_2
    @c("transaction_message")
    private String transactionMessage;
    /**
     * transactionStatus (String) and transactionStatusCode (Integer) are separate fields, and
     * nothing here keeps them consistent. Unboxing the code when unset throws
     * NullPointerException.
     */
    @a_2
    @c("transaction_status")
    private String transactionStatus;
    @a_2
    @c("transaction_status_code")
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
