package com.norlanex.di;

import com.norlanex.core.search.SearchPresenter;
import com.norlanex.core.search.SearchView;
import com.norlanex.masterdata.MasterDataFetcher;
import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.p.b;

/**
 * Builds a SearchPresenter. It needs no AuthDataSource, only the view and MasterDataFetcher.
 */
final class SearchFactory extends n_2<SearchPresenter> implements p_2<b, n.b.c.m.a_2, SearchPresenter> {
    public static final SearchFactory INSTANCE = new SearchFactory();

    SearchFactory() {
        super(2);
    }

    @Override
    public final SearchPresenter f(b receiver, n.b.c.m.a_2 parameters) {
        m_2.e(receiver, "$receiver");
        m_2.e(parameters, "<name for destructuring parameter 0>");
        // The SearchView must be parameter 0. A null there passes the cast.
        return new SearchPresenter((SearchView) parameters.a(0, x.b(SearchView.class)), (MasterDataFetcher) receiver.g(x.b(MasterDataFetcher.class), null, null));
    }
}
