package com.norlanex.di;

import com.norlanex.core.change_password.ChangePasswordArgs;
import com.norlanex.core.change_password.ChangePasswordViewModel;
import com.norlanex.data.repository.auth.AuthDataSource;

import kotlin.jvm.functions.Function2;
import j.f0.d.n_2;
import j.f0.d.x;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class ChangePasswordDefinition extends n_2<ChangePasswordViewModel> implements Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {
  public static final ChangePasswordDefinition INSTANCE = new ChangePasswordDefinition();

  ChangePasswordDefinition() {
    super(2);
  }

  @Override
  public final ChangePasswordViewModel invoke(Scope receiver, DefinitionParameters params) {
    // Index 0 of params holds ChangePasswordArgs, not a view, unlike the other definitions.
    ChangePasswordArgs instance = params.elementAt(0, x.b(ChangePasswordArgs.class));

    return new ChangePasswordViewModel(instance, receiver.get(x.b(AuthDataSource.class), null, null));
  }
}
