package com.norlanex.di;

import com.norlanex.core.payment_history.campaign_history.CampaignHistoryPresenter;
import com.norlanex.core.payment_history.campaign_history.CampaignHistoryView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class CampaignHistoryDefinition extends n_2<CampaignHistoryPresenter> implements p_2<b, a_2, CampaignHistoryPresenter> {
  public static final CampaignHistoryDefinition INSTANCE = new CampaignHistoryDefinition();

  CampaignHistoryDefinition() {
    super(2);
  }

  @Override
  public final CampaignHistoryPresenter f(b receiver, a_2 params) {
    // The view is read from index 0 of params. The data sources come from receiver by class, in
    // the order the presenter constructor lists them.
    CampaignHistoryView instance = params.a(0, x.b(CampaignHistoryView.class));

    return new CampaignHistoryPresenter(instance, receiver.g(x.b(AuthDataSource.class), null, null), receiver.g(x.b(PaymentHistoryDataSource.class), null, null));
  }
}
