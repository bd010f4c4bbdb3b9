package com.norlanex.di;

import com.norlanex.core.mart_history.list.HistoryListPresenter;
import com.norlanex.core.mart_history.list.HistoryListView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.history.HistoryApi;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class MartHistoryListDefinition extends n_2<HistoryListPresenter> implements p_2<b, a_2, HistoryListPresenter> {
  public static final MartHistoryListDefinition INSTANCE = new MartHistoryListDefinition();

  MartHistoryListDefinition() {
    super(2);
  }

  @Override
  public final HistoryListPresenter f(b receiver, a_2 params) {
    HistoryListView instance = params.a(0, x.b(HistoryListView.class));

    // HistoryApi comes before AuthDataSource. Keep this order in step with the presenter
    // constructor.
    return new HistoryListPresenter(instance, receiver.g(x.b(HistoryApi.class), null, null), receiver.g(x.b(AuthDataSource.class), null, null));
  }
}
