/*
 * Models a receipt as three ordered lists of PpobCustomer title/value pairs, one each for header,
 * data and footer, each filled by Gson from its own JSON key.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PaymentReceipt {

    /**
     * Each list is null when its key is absent and is returned as stored rather than copied, so a
     * caller iterating it must check for null, and any change made through it affects this object.
     */
    @SerializedName("receipt_header")
    @Expose
    private List<PpobCustomer> receiptHeader;

    @SerializedName("receipt_data")
    @Expose
    private List<PpobCustomer> receiptData;

    @SerializedName("receipt_footer")
    @Expose
    private List<PpobCustomer> receiptFooter;


    public final List<PpobCustomer> getReceiptData() {
        return this.receiptData;
    }

    public final void setReceiptData(List<PpobCustomer> receiptData) {
        this.receiptData = receiptData;
    }

    public final List<PpobCustomer> getReceiptFooter() {
        return this.receiptFooter;
    }

    public final void setReceiptFooter(List<PpobCustomer> receiptFooter) {
        this.receiptFooter = receiptFooter;
    }

    public final List<PpobCustomer> getReceiptHeader() {
        return this.receiptHeader;
    }

    public final void setReceiptHeader(List<PpobCustomer> receiptHeader) {
        this.receiptHeader = receiptHeader;
    }

}
