package com.norlanex.di;

import com.norlanex.core.checkout_tab.CheckoutTabPresenter;
import com.norlanex.core.checkout_tab.CheckoutTabView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.smart.SmartMartDataSource;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class CheckoutTabDefinition extends n_2<CheckoutTabPresenter> implements p_2<b, a_2, CheckoutTabPresenter> {
  public static final CheckoutTabDefinition INSTANCE = new CheckoutTabDefinition();

  CheckoutTabDefinition() {
    super(2);
  }

  @Override
  public final CheckoutTabPresenter f(b receiver, a_2 params) {
    CheckoutTabView instance = params.a(0, x.b(CheckoutTabView.class));

    // SmartMartDataSource comes before AuthDataSource here. Keep this order in step with the
    // presenter constructor.
    return new CheckoutTabPresenter(instance, receiver.g(x.b(SmartMartDataSource.class), null, null), receiver.g(x.b(AuthDataSource.class), null, null));
  }
}
