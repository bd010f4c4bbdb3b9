package com.norlanex.di;

import com.norlanex.core.change_password.ChangePasswordArgs;
import com.norlanex.core.change_password.ChangePasswordViewModel;
import com.norlanex.data.repository.auth.AuthDataSource;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class ChangePasswordDefinition extends n_2<ChangePasswordViewModel> implements p_2<b, a_2, ChangePasswordViewModel> {
  public static final ChangePasswordDefinition INSTANCE = new ChangePasswordDefinition();

  ChangePasswordDefinition() {
    super(2);
  }

  @Override
  public final ChangePasswordViewModel f(b receiver, a_2 params) {
    // Index 0 of params holds ChangePasswordArgs, not a view, unlike the other definitions.
    ChangePasswordArgs instance = params.a(0, x.b(ChangePasswordArgs.class));

    return new ChangePasswordViewModel(instance, receiver.g(x.b(AuthDataSource.class), null, null));
  }
}
