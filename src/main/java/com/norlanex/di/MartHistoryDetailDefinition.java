/*
 * Produces a DetailPresenter for each Koin request. The view comes from the caller's parameters,
 * while MartRepository and AuthDataSource come from the scope without a qualifier.
 */
package com.norlanex.di;

import com.norlanex.core.mart_history.detail.DetailPresenter;
import com.norlanex.core.mart_history.detail.DetailView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.mart.MartRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class MartHistoryDetailDefinition extends Lambda<DetailPresenter> implements Function2<Scope, DefinitionParameters, DetailPresenter> {
  /**
   * Stateless shared instance.
   */
  public static final MartHistoryDetailDefinition INSTANCE = new MartHistoryDetailDefinition();

  MartHistoryDetailDefinition() {
    super(2);
  }

  @Override
  public final DetailPresenter invoke(Scope receiver, DefinitionParameters params) {
    DetailView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(DetailView.class));

    // MartRepository comes before AuthDataSource to match the constructor's order.
    return new DetailPresenter(instance, (MartRepository) receiver.get(Reflection.getOrCreateKotlinClass(MartRepository.class), null, null), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
  }
}
