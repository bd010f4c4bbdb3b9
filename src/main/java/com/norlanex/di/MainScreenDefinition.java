/*
 * Builds the AuthPresenter on each Koin request. The AuthView comes from the parameters the caller
 * supplies. Six collaborators are resolved unqualified from the scope: MartRepository,
 * CoordinateSubmitter, AuthDataSource, ProfileRepository, WidgetApi and NetworkUsageReporter.
 */
package com.norlanex.di;

import com.norlanex.core.home.support.AuthPresenter;
import com.norlanex.core.home.support.AuthView;
import com.norlanex.format.NetworkUsageReporter;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.coordinate.CoordinateSubmitter;
import com.norlanex.repository.mart.MartRepository;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.di.repository.profile.WidgetApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class MainScreenDefinition extends Lambda<AuthPresenter> implements Function2<Scope, DefinitionParameters, AuthPresenter> {
  /**
   * Holds no state, so every resolution uses this one instance.
   */
  public static final MainScreenDefinition INSTANCE = new MainScreenDefinition();

  MainScreenDefinition() {
    super(2);
  }

  @Override
  public final AuthPresenter invoke(Scope receiver, DefinitionParameters params) {
    AuthView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(AuthView.class));

    // Arguments are positional and must match the constructor exactly: view, MartRepository,
    // CoordinateSubmitter, AuthDataSource, ProfileRepository, WidgetApi, NetworkUsageReporter. Any
    // dependency missing from the scope stops the presenter from being built.
    return new AuthPresenter(instance, (MartRepository) receiver.get(Reflection.getOrCreateKotlinClass(MartRepository.class), null, null), (CoordinateSubmitter) receiver.get(Reflection.getOrCreateKotlinClass(CoordinateSubmitter.class), null, null), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (ProfileRepository) receiver.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (WidgetApi) receiver.get(Reflection.getOrCreateKotlinClass(WidgetApi.class), null, null), (NetworkUsageReporter) receiver.get(Reflection.getOrCreateKotlinClass(NetworkUsageReporter.class), null, null));
  }
}
