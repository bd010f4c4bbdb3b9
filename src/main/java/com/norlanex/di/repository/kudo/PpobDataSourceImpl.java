/*
 * Implements PpobDataSource as a thin pass-through to KudoServicesApi. Each method null-checks its
 * reference arguments and returns the API's Single unchanged, with no caching, mapping or retry.
 * The single field is set once in the constructor, so one instance serves every call. A null
 * argument fails at call time, before any Single is created, rather than as an error emitted
 * through the stream.
 */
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

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PpobDataSourceImpl implements PpobDataSource {

    private final KudoServicesApi kudoApi;

    public PpobDataSourceImpl(KudoServicesApi kudoServices) {
        Intrinsics.checkNotNullParameter(kudoServices, "kudoServices");
        this.kudoApi = kudoServices;
    }

    @Override
    public Single<BaseMdlAuthV2<List<PpobCategory>>> getPpobCategories(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        // The names differ here: the interface's getPpobCategories maps to the API's
        // getPpobCategory.
        return this.kudoApi.getPpobCategory(auth);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobOrder>> callOvo(String auth, String product_code, String customer_msisdn) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        KudoServicesApi kudoServicesApi = this.kudoApi;
        // Here product_code and customer_msisdn go through checkNotNull rather than
        // checkNotNullParameter. A null therefore fails with a plain NullPointerException that
        // does not name the parameter, while auth is still checked by name.
        Intrinsics.checkNotNull(product_code);
        Intrinsics.checkNotNull(customer_msisdn);
        return kudoServicesApi.callOvo(auth, product_code, customer_msisdn);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobStatus>> checkStatus(String auth, String transaction_id) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        // The failure message says transactionId, not transaction_id, so stack traces show that
        // name.
        Intrinsics.checkNotNullParameter(transaction_id, "transactionId");
        return this.kudoApi.checkStatus(auth, transaction_id);
    }

    @Override
    public Single<BaseMdlAuthV2<List<PpobHistory>>> historyPpob(String auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        return this.kudoApi.historyPpob(auth);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobInquiry>> inquiry(String auth, PpobInquiryRequest ppobInquiryRequest) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(ppobInquiryRequest, "ppobInquiryRequest");
        return this.kudoApi.inquiry(auth, ppobInquiryRequest);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobOrder>> orderPpob(String auth, String product_id, String customer_id) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        // product_id is reported as productCode in a null failure, the same name used in
        // orderPpobPostpaid.
        Intrinsics.checkNotNullParameter(product_id, "productCode");
        Intrinsics.checkNotNullParameter(customer_id, "customerId");
        return this.kudoApi.orderPpob(auth, product_id, customer_id);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobOrder>> orderPpobPostpaid(String auth, String product_id, int quantity, int month_periode, String customer_id) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(product_id, "productCode");
        Intrinsics.checkNotNullParameter(customer_id, "customerId");
        // quantity and month_periode are forwarded as given with no range check, so zero or
        // negative values reach the API untouched.
        return this.kudoApi.orderPpobPostpaid(auth, product_id, quantity, month_periode, customer_id);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobPayment>> paymentId(String auth, PaymentIdRequest ppobPaymentRequest) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(ppobPaymentRequest, "ppobPaymentRequest");
        // paymentId and paymentPpob both yield a PpobPayment, but they take different request
        // types and call different API methods.
        return this.kudoApi.paymentId(auth, ppobPaymentRequest);
    }

    @Override
    public Single<BaseMdlAuthV2<PpobPayment>> paymentPpob(String auth, PpobPaymentRequest ppobPaymentRequest) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(ppobPaymentRequest, "ppobPaymentRequest");
        return this.kudoApi.paymentPpob(auth, ppobPaymentRequest);
    }
}
