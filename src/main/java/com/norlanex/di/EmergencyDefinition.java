package com.norlanex.di;

import com.norlanex.core.emergency.EmergencyPresenter;
import com.norlanex.core.emergency.EmergencyView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.emergency.EmergencyContactApi;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class EmergencyDefinition extends n_2<EmergencyPresenter> implements p_2<b, a_2, EmergencyPresenter> {
  public static final EmergencyDefinition INSTANCE = new EmergencyDefinition();

  EmergencyDefinition() {
    super(2);
  }

  @Override
  public final EmergencyPresenter f(b receiver, a_2 params) {
    // The view is read from index 0 of params. AuthDataSource and EmergencyContactApi are looked
    // up by class.
    EmergencyView instance = params.a(0, x.b(EmergencyView.class));

    return new EmergencyPresenter(instance, receiver.g(x.b(AuthDataSource.class), null, null), receiver.g(x.b(EmergencyContactApi.class), null, null));
  }
}
