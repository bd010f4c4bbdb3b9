/*
 * Describes one product as Gson reads it from JSON, and is nested inside PpobHistory and PpobOrder
 * under their product key. Each field is bound to a key by @SerializedName; prices are boxed
 * Integers with their currency held in separate strings, so an amount and its currency only make
 * sense read as a pair. Plain getters and setters give direct access with no checks, and a key
 * missing from the JSON leaves its field null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PpobProduct {
    @Expose
    @SerializedName("country_origin")
    private String countryOrigin;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Paired with productB2bPriceCurrency; nothing here converts between this amount and
     * productPrice or sellingPrice.
     */
    @Expose
    @SerializedName("product_b2b_price")
    private Integer productB2bPrice;
    /**
     * A currency string, in contrast to PpobOrder and PpobInquiry, which read price_currency as an
     * Integer.
     */
    @Expose
    @SerializedName("product_b2b_price_currency")
    private String productB2bPriceCurrency;
    @Expose
    @SerializedName("product_code")
    private String productCode;
    /**
     * Held apart from the currency code fields; this class keeps no link between the symbol and
     * any of them.
     */
    @Expose
    @SerializedName("product_currency_symbol")
    private String productCurrencySymbol;
    @Expose
    @SerializedName("product_description")
    private String productDescription;
    @Expose
    @SerializedName("product_group")
    private String productGroup;
    /**
     * Numeric key for the group, held beside the productGroup text; nothing here checks that the
     * two agree.
     */
    @Expose
    @SerializedName("product_group_id")
    private Integer productGroupId;
    /**
     * Stored as the raw JSON string; this class neither loads nor validates it.
     */
    @Expose
    @SerializedName("product_image")
    private String productImage;
    @Expose
    @SerializedName("product_name")
    private String productName;
    /**
     * Paired with productNominalCurrency and kept apart from the price fields, so a nominal amount
     * and a price for the same product may differ.
     */
    @Expose
    @SerializedName("product_nominal")
    private Integer productNominal;
    @Expose
    @SerializedName("product_nominal_currency")
    private String productNominalCurrency;
    @Expose
    @SerializedName("product_price")
    private Integer productPrice;
    @Expose
    @SerializedName("product_price_currency")
    private String productPriceCurrency;
    /**
     * Not derived from productPrice or productB2bPrice; the value is exactly what the JSON sent,
     * or null if absent.
     */
    @Expose
    @SerializedName("selling_price")
    private Integer sellingPrice;
    /**
     * Boxed Boolean with three states: true, false and null for an absent key; code like if
     * (getStatus()) throws NullPointerException on null, while Boolean.TRUE.equals(getStatus())
     * treats null as false.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public final String getCountryOrigin() {
        return this.countryOrigin;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getProductB2bPrice() {
        return this.productB2bPrice;
    }

    public final String getProductB2bPriceCurrency() {
        return this.productB2bPriceCurrency;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getProductCurrencySymbol() {
        return this.productCurrencySymbol;
    }

    public final String getProductDescription() {
        return this.productDescription;
    }

    public final String getProductGroup() {
        return this.productGroup;
    }

    public final Integer getProductGroupId() {
        return this.productGroupId;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final Integer getProductNominal() {
        return this.productNominal;
    }

    public final String getProductNominalCurrency() {
        return this.productNominalCurrency;
    }

    public final Integer getProductPrice() {
        return this.productPrice;
    }

    public final String getProductPriceCurrency() {
        return this.productPriceCurrency;
    }

    public final Integer getSellingPrice() {
        return this.sellingPrice;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setProductB2bPrice(Integer productB2bPrice) {
        this.productB2bPrice = productB2bPrice;
    }

    public final void setProductB2bPriceCurrency(String productB2bPriceCurrency) {
        this.productB2bPriceCurrency = productB2bPriceCurrency;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public final void setProductCurrencySymbol(String productCurrencySymbol) {
        this.productCurrencySymbol = productCurrencySymbol;
    }

    public final void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public final void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public final void setProductGroupId(Integer productGroupId) {
        this.productGroupId = productGroupId;
    }

    public final void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductNominal(Integer productNominal) {
        this.productNominal = productNominal;
    }

    public final void setProductNominalCurrency(String productNominalCurrency) {
        this.productNominalCurrency = productNominalCurrency;
    }

    public final void setProductPrice(Integer productPrice) {
        this.productPrice = productPrice;
    }

    public final void setProductPriceCurrency(String productPriceCurrency) {
        this.productPriceCurrency = productPriceCurrency;
    }

    public final void setSellingPrice(Integer sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * Accepts null, which puts the field back in the same state as an absent JSON key.
     */
    public final void setStatus(Boolean status) {
        this.status = status;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
