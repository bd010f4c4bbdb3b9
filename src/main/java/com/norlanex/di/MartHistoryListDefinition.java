/*
 * Creates a HistoryListPresenter per Koin request. It pairs the view handed in as a parameter with
 * HistoryApi and AuthDataSource resolved unqualified from the scope.
 */
package com.norlanex.di;

import com.norlanex.core.mart_history.list.HistoryListPresenter;
import com.norlanex.core.mart_history.list.HistoryListView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.history.HistoryApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class MartHistoryListDefinition extends Lambda<HistoryListPresenter> implements Function2<Scope, DefinitionParameters, HistoryListPresenter> {
  /**
   * No state, so one instance serves every lookup.
   */
  public static final MartHistoryListDefinition INSTANCE = new MartHistoryListDefinition();

  MartHistoryListDefinition() {
    super(2);
  }

  @Override
  public final HistoryListPresenter invoke(Scope receiver, DefinitionParameters params) {
    HistoryListView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(HistoryListView.class));

    // HistoryApi precedes AuthDataSource here, following the presenter's constructor order.
    return new HistoryListPresenter(instance, (HistoryApi) receiver.get(Reflection.getOrCreateKotlinClass(HistoryApi.class), null, null), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
  }
}
