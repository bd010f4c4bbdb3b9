/*
 * Implements SmartMartDataSource by forwarding to SmartServicesApi after null-checking every
 * argument. Both calls turn the raw token into a bearer value and pass it ahead of auth, so the
 * API receives the two credentials in that order.
 */
package com.norlanex.di.repository.smart;

import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.OrderListMartMdl;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.RestockRequestMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class SmartMartDataSourceImpl implements SmartMartDataSource {

    private final SmartAuthServicesApi smartAuthApi;
    private final SmartServicesApi smartApi;

    public SmartMartDataSourceImpl(SmartAuthServicesApi smartAuthServicesApi, SmartServicesApi smartServicesApi) {
        Intrinsics.checkNotNullParameter(smartAuthServicesApi, "smartAuthServicesApi");
        Intrinsics.checkNotNullParameter(smartServicesApi, "smartServicesApi");
        this.smartAuthApi = smartAuthServicesApi;
        this.smartApi = smartServicesApi;
    }

    @Override
    public Single<BaseMartMdl<OrderListMartMdl>> getOrderItems(String auth, String token, String order_uuid) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(order_uuid, "order_uuid");
        // The token must be the bare value: for token "abc" the API receives "Bearer abc", and a
        // token that already carries the prefix becomes "Bearer Bearer abc". The argument order
        // also changes from (auth, token) to (bearer token, auth).
        return this.smartApi.getOrderItemsTab("Bearer " + token, auth, order_uuid);
    }

    @Override
    public Single<BaseMdlAuthV2<OrderListMartMdl>> approveDriver(String auth, String token, String order_uuid, PayloadRequestBaseMdl<RestockRequestMdl> payload) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(order_uuid, "order_uuid");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // approveDriver maps to approvalDriverTab with the same prefixing and reordering, and the
        // payload is passed through as is.
        return this.smartApi.approvalDriverTab("Bearer " + token, auth, order_uuid, payload);
    }
}
