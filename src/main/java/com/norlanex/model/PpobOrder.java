/*
 * Holds one order as Gson reads it from JSON, with its product nested as a PpobProduct and each
 * field bound to a key by @SerializedName. Prices come as separate boxed Integers for base,
 * discount, sell and grand total, and the class computes none of them from the others, so the
 * getters return exactly what the JSON held. Access is through plain getters and setters with no
 * checks, and an absent key leaves its field null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PpobOrder {
    /**
     * Stored as sent; nothing here checks it against discountPrice, sellPrice or grandTotal.
     */
    @Expose
    @SerializedName("base_price")
    private Integer basePrice;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * An Integer here, while PpobHistory reads customer_id as a String; a JSON string with
     * non-numeric text in this key makes Gson's parse fail.
     */
    @Expose
    @SerializedName("customer_id")
    private Integer customerId;
    @Expose
    @SerializedName("deleted_at")
    private Object deletedAt;
    @Expose
    @SerializedName("discount_price")
    private Integer discountPrice;
    /**
     * Declared as Object, so a JSON number arrives as a Double and null or an absent key as null;
     * PpobHistory types the same key as Integer.
     */
    @Expose
    @SerializedName("driver_id")
    private Object driverId;
    @Expose
    @SerializedName("grand_total")
    private Integer grandTotal;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Object as well, so notes may come back as a String, a Double, a List or a Map depending on
     * the JSON; check the type before casting.
     */
    @Expose
    @SerializedName("notes")
    private Object notes;
    /**
     * Read from its own key, apart from id and uuid; nothing here ties the three identifiers
     * together.
     */
    @Expose
    @SerializedName("order_id")
    private Integer orderId;
    @Expose
    @SerializedName("order_uuid")
    private String orderUuid;
    @Expose
    @SerializedName("price_currency")
    private Integer priceCurrency;
    @Expose
    @SerializedName("product")
    private PpobProduct product;
    @Expose
    @SerializedName("sell_price")
    private Integer sellPrice;
    /**
     * Raw status text with no fixed set of values enforced here; comparisons must match the exact
     * JSON string, case included.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("uuid")
    private String uuid;

    public final Integer getBasePrice() {
        return this.basePrice;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getCustomerId() {
        return this.customerId;
    }

    public final Object getDeletedAt() {
        return this.deletedAt;
    }

    public final Integer getDiscountPrice() {
        return this.discountPrice;
    }

    public final Object getDriverId() {
        return this.driverId;
    }

    public final Integer getGrandTotal() {
        return this.grandTotal;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Object getNotes() {
        return this.notes;
    }

    public final Integer getOrderId() {
        return this.orderId;
    }

    public final String getOrderUuid() {
        return this.orderUuid;
    }

    public final Integer getPriceCurrency() {
        return this.priceCurrency;
    }

    public final PpobProduct getProduct() {
        return this.product;
    }

    public final Integer getSellPrice() {
        return this.sellPrice;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setBasePrice(Integer basePrice) {
        this.basePrice = basePrice;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public final void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDiscountPrice(Integer discountPrice) {
        this.discountPrice = discountPrice;
    }

    public final void setDriverId(Object driverId) {
        this.driverId = driverId;
    }

    public final void setGrandTotal(Integer grandTotal) {
        this.grandTotal = grandTotal;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setNotes(Object notes) {
        this.notes = notes;
    }

    public final void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public final void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public final void setPriceCurrency(Integer priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public final void setProduct(PpobProduct ppobProduct) {
        this.product = ppobProduct;
    }

    public final void setSellPrice(Integer sellPrice) {
        this.sellPrice = sellPrice;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
