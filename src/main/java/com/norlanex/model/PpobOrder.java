package com.norlanex.model;

import g.h.c.g0.a_2;
import g.h.c.g0.c;

/**
 * Mutable order record in which every field is nullable. No totals are computed here.
 */
public final class PpobOrder {
    @a_2
    @c("base_price")
    private Integer basePrice;
    @a_2
    @c("created_at")
    private String createdAt;
    /**
     * customerId is an Integer here but a String in PpobHistory and PpobInquiryRequest.
     */
    @a_2
    @c("customer_id")
    private Integer customerId;
    @a_2
    @c("deleted_at")
    private Object deletedAt;
    /**
     * basePrice, discountPrice, sellPrice and grandTotal are separate Integers. Nothing here
     * derives grandTotal from the others, so they can disagree.
     */
    @a_2
    @c("discount_price")
    private Integer discountPrice;
    /**
     * driverId and notes are typed Object, so callers must check the runtime type before use.
     * PpobHistory types driverId as Integer.
     */
    @a_2
    @c("driver_id")
    private Object driverId;
    @a_2
    @c("grand_total")
    private Integer grandTotal;
    @a_2
    @c("id")
    private Integer id;
    @a_2
    @c("notes")
    private Object notes;
    /**
     * id, orderId, uuid and orderUuid are four separate fields, and none is filled from another.
     */
    @a_2
    @c("order_id")
    private Integer orderId;
    @a_2
    @c("order_uuid")
    private String orderUuid;
    @a_2
    @c("price_currency")
    private Integer priceCurrency;
    @a_2
    @c("product")
    private PpobProduct product;
    @a_2
    @c("sell_price")
    private Integer sellPrice;
    @a_2
    @c("status")
    private String status;
    @a_2
    @c("updated_at")
    private String updatedAt;
    @a_2
    @c("uuid")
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
