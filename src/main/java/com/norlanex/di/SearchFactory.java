/*
 * Creates a SearchPresenter from a SearchView passed by the caller and a MasterDataFetcher
 * resolved from the Koin scope. No auth data source is injected here.
 */
package com.norlanex.di;

import com.norlanex.core.search.SearchPresenter;
import com.norlanex.core.search.SearchView;
import com.norlanex.masterdata.MasterDataFetcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class SearchFactory extends Lambda<SearchPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, SearchPresenter> {
    public static final SearchFactory INSTANCE = new SearchFactory();

    SearchFactory() {
        super(2);
    }

    @Override
    public final SearchPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Parameter 0 is cast to SearchView, so another type throws ClassCastException. The
        // fetcher lookup passes no qualifier, so a default binding is required.
        return new SearchPresenter((SearchView) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(SearchView.class)), (MasterDataFetcher) receiver.get(Reflection.getOrCreateKotlinClass(MasterDataFetcher.class), null, null));
    }
}
