/*
 * Declares two order calls that each take an auth value, a separate token and an order uuid.
 * getOrderItems returns a BaseMartMdl wrapper. approveDriver also sends a restock payload and
 * returns BaseMdlAuthV2.
 */
package com.norlanex.di.repository.smart;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.OrderListMartMdl;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.RestockRequestMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

public interface SmartMartDataSource {

    Single<BaseMartMdl<OrderListMartMdl>> getOrderItems(String auth, String token, String order_uuid);

    Single<BaseMdlAuthV2<OrderListMartMdl>> approveDriver(String auth, String token, String order_uuid, PayloadRequestBaseMdl<RestockRequestMdl> payload);
}
