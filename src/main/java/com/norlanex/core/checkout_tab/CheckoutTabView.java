/*
 * Callbacks that the checkout tab presenter and its consumers use to show results and to react to
 * logout.
 */
package com.norlanex.core.checkout_tab;

import com.norlanex.base.BaseView;
import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.OrderListMartMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.text.ParseException;

public interface CheckoutTabView extends BaseView {

    /**
     * May throw ParseException, which MartResultConsumer passes on from accept.
     */
    void showMart(BaseMartMdl<OrderListMartMdl> result) throws ParseException;
    void showOrderList(BaseMdlAuthV2<OrderListMartMdl> result);

    void onLogout();

}
