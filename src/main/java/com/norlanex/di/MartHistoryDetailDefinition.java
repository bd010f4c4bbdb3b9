package com.norlanex.di;

import com.norlanex.core.mart_history.detail.DetailPresenter;
import com.norlanex.core.mart_history.detail.DetailView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.mart.MartRepository;

import j.f0.c.p_2;
import j.f0.d.n_2;
import j.f0.d.x;

import n.b.c.m.a_2;
import n.b.c.p.b;

/**
 * The 2 passed to super matches the two parameters f takes.
 */
final class MartHistoryDetailDefinition extends n_2<DetailPresenter> implements p_2<b, a_2, DetailPresenter> {
  public static final MartHistoryDetailDefinition INSTANCE = new MartHistoryDetailDefinition();

  MartHistoryDetailDefinition() {
    super(2);
  }

  @Override
  public final DetailPresenter f(b receiver, a_2 params) {
    DetailView instance = params.a(0, x.b(DetailView.class));

    // MartRepository comes before AuthDataSource. Keep this order in step with the presenter
    // constructor.
    return new DetailPresenter(instance, receiver.g(x.b(MartRepository.class), null, null), receiver.g(x.b(AuthDataSource.class), null, null));
  }
}
