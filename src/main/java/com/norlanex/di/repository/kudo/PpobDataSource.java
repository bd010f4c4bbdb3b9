/*
 * Declares the Ppob operations: categories, history, status checks, inquiries, orders and
 * payments. Every method takes an auth value first and returns an RxJava Single of BaseMdlAuthV2
 * wrapping the matching model.
 */
package com.norlanex.di.repository.kudo;

import com.norlanex.model.PaymentIdRequest;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.PpobInquiryRequest;
import com.norlanex.model.PpobOrder;
import com.norlanex.model.PpobPayment;
import com.norlanex.model.PpobPaymentRequest;
import com.norlanex.model.PpobStatus;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

import java.util.List;

public interface PpobDataSource {

    Single<BaseMdlAuthV2<List<PpobCategory>>> getPpobCategories(String auth);

    Single<BaseMdlAuthV2<PpobOrder>> callOvo(String auth, String product_code, String customer_msisdn);

    Single<BaseMdlAuthV2<PpobStatus>> checkStatus(String auth, String transaction_id);

    Single<BaseMdlAuthV2<List<PpobHistory>>> historyPpob(String auth);

    Single<BaseMdlAuthV2<PpobInquiry>> inquiry(String auth, PpobInquiryRequest ppobInquiryRequest);

    /**
     * Single-purchase order, identified only by a product id and a customer id.
     */
    Single<BaseMdlAuthV2<PpobOrder>> orderPpob(String auth, String product_id, String customer_id);

    /**
     * Postpaid form of the order call. It adds a quantity and a month_periode count, both plain
     * ints that cannot be null.
     */
    Single<BaseMdlAuthV2<PpobOrder>> orderPpobPostpaid(String auth, String product_id, int quantity, int month_periode, String customer_id);

    Single<BaseMdlAuthV2<PpobPayment>> paymentId(String auth, PaymentIdRequest ppobPaymentRequest);

    Single<BaseMdlAuthV2<PpobPayment>> paymentPpob(String auth, PpobPaymentRequest ppobPaymentRequest);
}
