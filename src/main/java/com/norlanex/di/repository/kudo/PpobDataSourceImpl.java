package com.norlanex.di.repository.kudo;

import com.norlanex.data.remote.KudoServicesApi;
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

import j.f0.d.m_2;

import java.util.List;

/**
 * Forwards each call to the Kudo service with its arguments unchanged.
 */
public final class PpobDataSourceImpl implements PpobDataSource {

    private final KudoServicesApi kudoApi;

    public PpobDataSourceImpl(KudoServicesApi kudoServices) {
        m_2.e(kudoServices, "kudoServices");
        this.kudoApi = kudoServices;
    }

    @Override
    public Single<BaseMdlAuthV2<List<PpobCategory>>> getPpobCategories(String auth) {
        m_2.e(auth, "auth");
        return this.kudoApi.getPpobCategory(auth);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobOrder>> callOvo(String auth, String product_code, String customer_msisdn) {
        m_2.e(auth, "auth");
        KudoServicesApi kudoServicesApi = this.kudoApi;
        m_2.c(product_code);
        m_2.c(customer_msisdn);
        return kudoServicesApi.callOvo(auth, product_code, customer_msisdn);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobStatus>> checkStatus(String auth, String transaction_id) {
        m_2.e(auth, "auth");
        // The name given for transaction_id in the check is transactionId.
        m_2.e(transaction_id, "transactionId");
        return this.kudoApi.checkStatus(auth, transaction_id);
    }

    @Override
    public Single<BaseMdlAuthV2<List<PpobHistory>>> historyPpob(String auth) {
        m_2.e(auth, "auth");
        return this.kudoApi.historyPpob(auth);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobInquiry>> inquiry(String auth, PpobInquiryRequest ppobInquiryRequest) {
        m_2.e(auth, "auth");
        m_2.e(ppobInquiryRequest, "ppobInquiryRequest");
        return this.kudoApi.inquiry(auth, ppobInquiryRequest);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobOrder>> orderPpob(String auth, String product_id, String customer_id) {
        m_2.e(auth, "auth");
        m_2.e(product_id, "productCode");
        m_2.e(customer_id, "customerId");
        return this.kudoApi.orderPpob(auth, product_id, customer_id);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobOrder>> orderPpobPostpaid(String auth, String product_id, int quantity, int month_periode, String customer_id) {
        m_2.e(auth, "auth");
        m_2.e(product_id, "productCode");
        m_2.e(customer_id, "customerId");
        return this.kudoApi.orderPpobPostpaid(auth, product_id, quantity, month_periode, customer_id);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobPayment>> paymentId(String auth, PaymentIdRequest ppobPaymentRequest) {
        m_2.e(auth, "auth");
        m_2.e(ppobPaymentRequest, "ppobPaymentRequest");
        return this.kudoApi.paymentId(auth, ppobPaymentRequest);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobPayment>> paymentPpob(String auth, PpobPaymentRequest ppobPaymentRequest) {
        m_2.e(auth, "auth");
        m_2.e(ppobPaymentRequest, "ppobPaymentRequest");
        return this.kudoApi.paymentPpob(auth, ppobPaymentRequest);
    }
}
