/*
 * Carries one payment-history record that Gson builds from JSON and that callers read back through
 * getters. Each field is bound to its JSON key by @SerializedName, and the nested product object
 * is read into a PpobProduct by the same mapping. No constructor is declared, so Gson uses the
 * implicit no-argument one, and any key absent from the JSON leaves its field null. The getters
 * and setters read and write the fields directly with no checks, so an instance holds whatever the
 * last parse or setter put there.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PpobHistory {
    /**
     * Boxed Integer rather than int, so a missing or null JSON value stays null; unboxing it
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("country_calling_code")
    private Integer countryCallingCode;
    /**
     * Kept as the raw JSON text; nothing here parses it into a date, so comparing two values
     * compares strings.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;
    /**
     * Typed as String here, though PpobOrder reads its customer_id key as an Integer, so the two
     * classes accept different JSON for the same key.
     */
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives in its generic form: null, a
     * String, a Double for any number, a Boolean, a List or a Map.
     */
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    @Expose
    @SerializedName("driver_id")
    private Integer driverId;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;
    @Expose
    @SerializedName("payment_uuid")
    private String paymentUuid;
    @Expose
    @SerializedName("phone_number_transaction")
    private String phoneNumberTransaction;
    @Expose
    @SerializedName("price")
    private Integer price;
    /**
     * Filled from the nested JSON object by the mapping that PpobProduct declares; a missing
     * product key leaves it null, so a chained call such as getProduct().getProductName() needs a
     * null check first.
     */
    @Expose
    @SerializedName("product")
    private PpobProduct product;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    /**
     * Also an Object field, so a number here comes back as a Double, not an Integer; callers must
     * check the runtime type before casting.
     */
    @Expose
    @SerializedName("transaction_message")
    private Object transactionMessage;
    @Expose
    @SerializedName("transaction_status")
    private String transactionStatus;
    @Expose
    @SerializedName("transaction_uuid")
    private Object transactionUuid;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * A JSON 0 gives 0, while an absent or null key gives null, so the two must be told apart
     * before unboxing.
     */
    @Expose
    @SerializedName("void_status")
    private Integer voidStatus;

    public final Integer getCountryCallingCode() {
        return this.countryCallingCode;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final Object getDeletedAt() {
        return this.deletedAt;
    }

    public final Integer getDriverId() {
        return this.driverId;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final String getPaymentUuid() {
        return this.paymentUuid;
    }

    public final String getPhoneNumberTransaction() {
        return this.phoneNumberTransaction;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final PpobProduct getProduct() {
        return this.product;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final Object getTransactionMessage() {
        return this.transactionMessage;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    public final Object getTransactionUuid() {
        return this.transactionUuid;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final Integer getVoidStatus() {
        return this.voidStatus;
    }

    public final void setCountryCallingCode(Integer countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final void setPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }

    public final void setPhoneNumberTransaction(String phoneNumberTransaction) {
        this.phoneNumberTransaction = phoneNumberTransaction;
    }

    public final void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Stores the reference as given, so later changes to that PpobProduct show through
     * getProduct().
     */
    public final void setProduct(PpobProduct ppobProduct) {
        this.product = ppobProduct;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setTransactionMessage(Object transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    public final void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public final void setTransactionUuid(Object transactionUuid) {
        this.transactionUuid = transactionUuid;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setVoidStatus(Integer voidStatus) {
        this.voidStatus = voidStatus;
    }
}
