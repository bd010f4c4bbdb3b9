/*
 * Creates a ForgotPasswordPresenter per request. The view comes from the parameters and
 * AuthDataSource comes from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.forgot_password.ForgotPasswordPresenter;
import com.norlanex.core.forgot_password.ForgotPasswordView;
import com.norlanex.data.repository.auth.AuthDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class ForgotPasswordDefinition extends Lambda<ForgotPasswordPresenter> implements Function2<Scope, DefinitionParameters, ForgotPasswordPresenter> {
  /**
   * Keeps no state, so the single instance is reused.
   */
  public static final ForgotPasswordDefinition INSTANCE = new ForgotPasswordDefinition();

  ForgotPasswordDefinition() {
    super(2);
  }

  @Override
  public final ForgotPasswordPresenter invoke(Scope receiver, DefinitionParameters params) {
    // The requester must put the ForgotPasswordView at index 0 of the parameters.
    ForgotPasswordView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(ForgotPasswordView.class));

    return new ForgotPasswordPresenter(instance, (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
  }
}
