/*
 * Builds an EmergencyPresenter for each Koin lookup. It combines the view passed as a parameter
 * with AuthDataSource and EmergencyContactApi resolved from the scope with no qualifier.
 */
package com.norlanex.di;

import com.norlanex.core.emergency.EmergencyPresenter;
import com.norlanex.core.emergency.EmergencyView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.emergency.EmergencyContactApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class EmergencyDefinition extends Lambda<EmergencyPresenter> implements Function2<Scope, DefinitionParameters, EmergencyPresenter> {
  /**
   * One stateless instance is enough for every resolution.
   */
  public static final EmergencyDefinition INSTANCE = new EmergencyDefinition();

  EmergencyDefinition() {
    super(2);
  }

  @Override
  public final EmergencyPresenter invoke(Scope receiver, DefinitionParameters params) {
    EmergencyView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(EmergencyView.class));

    // Arguments follow the constructor order: the view first, then AuthDataSource, then
    // EmergencyContactApi.
    return new EmergencyPresenter(instance, (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (EmergencyContactApi) receiver.get(Reflection.getOrCreateKotlinClass(EmergencyContactApi.class), null, null));
  }
}
