/*
 * Implements the history fetches by wrapping a request object in ApiCallKt.safeApiCall and passing
 * it the caller's continuation. The caller therefore gets a Result rather than raw API output.
 * Each request object receives this instance and the token. Both API clients are stored once at
 * construction.
 */
package com.norlanex.paymenthistory;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.payment.CampaignHistoryMdl;
import com.norlanex.model.payment.PaymentHistoryMdl;
import com.norlanex.utils.ApiCallKt;
import com.norlanex.utils.Result;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaymentHistoryDataSourceImpl implements PaymentHistoryDataSource {

    private final OldV1ServicesApi oldV1Api;
    private final AssignmentServicesApi assignmentApi;

    public PaymentHistoryDataSourceImpl(OldV1ServicesApi oldV1Services, AssignmentServicesApi assignmentServices) {
        Intrinsics.checkNotNullParameter(oldV1Services, "oldV1Services");
        Intrinsics.checkNotNullParameter(assignmentServices, "assignmentServices");
        this.oldV1Api = oldV1Services;
        this.assignmentApi = assignmentServices;
    }

    // Gives the request classes of this package access to the assignment service.
    public static final AssignmentServicesApi getAssignmentApi(PaymentHistoryDataSourceImpl dataSource) {
        return dataSource.assignmentApi;
    }

    @Override
    public Object fetchCampaignHistory(String token, Continuation<? super Result<BaseMdlAuthV2<List<CampaignHistoryMdl>>>> continuation) {
        // The CampaignHistoryFetch runs inside safeApiCall as a one-argument function. The
        // continuation is cast to the raw type to fit that signature.
        return ApiCallKt.safeApiCall((Function1) new CampaignHistoryFetch(this, token), (Continuation) continuation);
    }

    @Override
    public Object fetchPaymentHistory(String token, String walletType, Continuation<? super Result<BaseMdlAuthV2<PaymentHistoryMdl>>> continuation) {
        // Same wrapping as fetchCampaignHistory, but walletType is also handed to the
        // PaymentHistoryV2Fetch request. Neither token nor walletType is null-checked here.
        return ApiCallKt.safeApiCall((Function1) new PaymentHistoryV2Fetch(this, token, walletType), (Continuation) continuation);
    }
}
