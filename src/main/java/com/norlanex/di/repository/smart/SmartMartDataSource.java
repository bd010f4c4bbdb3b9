package com.norlanex.di.repository.smart;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.OrderListMartMdl;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.RestockRequestMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import h.c.z;

/**
 * Order calls for the mart feature; each takes both an auth value and a separate token.
 */
public interface SmartMartDataSource {

    z<BaseMartMdl<OrderListMartMdl>> getOrderItems(String auth, String token, String order_uuid);

    z<BaseMdlAuthV2<OrderListMartMdl>> approveDriver(String auth, String token, String order_uuid, PayloadRequestBaseMdl<RestockRequestMdl> payload);
}
