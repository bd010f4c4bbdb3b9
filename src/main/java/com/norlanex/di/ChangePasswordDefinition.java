/*
 * Creates a ChangePasswordViewModel per request. It pairs the ChangePasswordArgs handed in as
 * parameters with the AuthDataSource resolved from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.change_password.ChangePasswordArgs;
import com.norlanex.core.change_password.ChangePasswordViewModel;
import com.norlanex.data.repository.auth.AuthDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class ChangePasswordDefinition extends Lambda<ChangePasswordViewModel> implements Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {
  /**
   * Stateless, so a single shared instance is reused.
   */
  public static final ChangePasswordDefinition INSTANCE = new ChangePasswordDefinition();

  ChangePasswordDefinition() {
    super(2);
  }

  @Override
  public final ChangePasswordViewModel invoke(Scope receiver, DefinitionParameters params) {
    // The caller must place the ChangePasswordArgs at index 0 of the parameters when asking for
    // the view model.
    ChangePasswordArgs instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(ChangePasswordArgs.class));

    return new ChangePasswordViewModel(instance, (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
  }
}
