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
import j.f0.d.n_2;
import j.f0.d.x;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class MainScreenDefinition extends n_2<AuthPresenter> implements Function2<Scope, DefinitionParameters, AuthPresenter> {
  public static final MainScreenDefinition INSTANCE = new MainScreenDefinition();

  MainScreenDefinition() {
    super(2);
  }

  @Override
  public final AuthPresenter invoke(Scope receiver, DefinitionParameters params) {
    AuthView instance = params.elementAt(0, x.b(AuthView.class));

    // The AuthView comes from index 0 of params. The six other dependencies are looked up by
    // class, and their order must follow the AuthPresenter constructor.
    return new AuthPresenter(instance, receiver.get(x.b(MartRepository.class), null, null), receiver.get(x.b(CoordinateSubmitter.class), null, null), receiver.get(x.b(AuthDataSource.class), null, null), receiver.get(x.b(ProfileRepository.class), null, null), receiver.get(x.b(WidgetApi.class), null, null), receiver.get(x.b(NetworkUsageReporter.class), null, null));
  }
}
