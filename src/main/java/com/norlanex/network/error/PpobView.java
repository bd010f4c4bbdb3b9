/*
 * Screen-side contract that PpobPresenter and its response callbacks drive. Each show method
 * receives one kind of server result, and onLogout is called after stored preferences have been
 * cleared.
 */
package com.norlanex.network.error;

import com.norlanex.base.BaseView;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.PpobOrder;
import com.norlanex.model.PpobPayment;
import com.norlanex.model.PpobStatus;

import java.util.List;

public interface PpobView extends BaseView {

    void onLogout();

    void showCategories(List<PpobCategory> list);

    void showHistory(List<PpobHistory> list);

    void showInquiry(PpobInquiry ppobInquiry);

    void showOrderCreated(PpobOrder ppobOrder);

    void showOrderDetail(PpobOrder ppobOrder);

    void showPayment(PpobPayment ppobPayment);

    void showStatus(PpobStatus ppobStatus);
}
