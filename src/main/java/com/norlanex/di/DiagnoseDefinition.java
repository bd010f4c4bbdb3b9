/*
 * Produces a DiagnosePresenter per Koin request. It takes the view from the caller's parameters
 * and resolves AuthDataSource and DiagnoseApi from the current scope without qualifiers.
 */
package com.norlanex.di;

import com.norlanex.core.diagnose.DiagnosePresenter;
import com.norlanex.core.diagnose.DiagnoseView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.diagnose.DiagnoseApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class DiagnoseDefinition extends Lambda<DiagnosePresenter> implements Function2<Scope, DefinitionParameters, DiagnosePresenter> {
  /**
   * Shared stateless instance used for every resolution.
   */
  public static final DiagnoseDefinition INSTANCE = new DiagnoseDefinition();

  DiagnoseDefinition() {
    super(2);
  }

  @Override
  public final DiagnosePresenter invoke(Scope receiver, DefinitionParameters params) {
    // Index 0 of the parameters must hold the DiagnoseView supplied by whoever requests the
    // presenter.
    DiagnoseView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(DiagnoseView.class));

    return new DiagnosePresenter(instance, (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (DiagnoseApi) receiver.get(Reflection.getOrCreateKotlinClass(DiagnoseApi.class), null, null));
  }
}
