package com.norlanex.di;

import com.norlanex.core.diagnose.DiagnosePresenter;
import com.norlanex.core.diagnose.DiagnoseView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.diagnose.DiagnoseApi;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class DiagnoseDefinition extends n_2<DiagnosePresenter> implements p_2<b, a_2, DiagnosePresenter> {
  public static final DiagnoseDefinition INSTANCE = new DiagnoseDefinition();

  DiagnoseDefinition() {
    super(2);
  }

  @Override
  public final DiagnosePresenter f(b receiver, a_2 params) {
    // The view is read from index 0 of params. AuthDataSource and DiagnoseApi follow by class.
    DiagnoseView instance = params.a(0, x.b(DiagnoseView.class));

    return new DiagnosePresenter(instance, receiver.g(x.b(AuthDataSource.class), null, null), receiver.g(x.b(DiagnoseApi.class), null, null));
  }
}
