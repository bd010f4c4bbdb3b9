package com.norlanex.di;

import com.norlanex.core.forgot_password.ForgotPasswordPresenter;
import com.norlanex.core.forgot_password.ForgotPasswordView;
import com.norlanex.data.repository.auth.AuthDataSource;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class ForgotPasswordDefinition extends n_2<ForgotPasswordPresenter> implements p_2<b, a_2, ForgotPasswordPresenter> {
  public static final ForgotPasswordDefinition INSTANCE = new ForgotPasswordDefinition();

  ForgotPasswordDefinition() {
    super(2);
  }

  @Override
  public final ForgotPasswordPresenter f(b receiver, a_2 params) {
    // The view is read from index 0 of params. AuthDataSource is the only other dependency.
    ForgotPasswordView instance = params.a(0, x.b(ForgotPasswordView.class));

    return new ForgotPasswordPresenter(instance, receiver.g(x.b(AuthDataSource.class), null, null));
  }
}
