/*
 * Koin factory for MainPresenter. It takes the MainView the caller passes as the first definition
 * parameter and resolves AuthDataSource and CallDataSource from the scope, so each request builds
 * a new presenter around that view.
 */
package com.norlanex.di;

import com.norlanex.core.main.MainPresenter;
import com.norlanex.core.main.MainView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.call.CallDataSource;

final class MainDefinition extends kotlin.jvm.internal.Lambda<MainPresenter>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MainPresenter> {
    public static final MainDefinition INSTANCE = new MainDefinition();

    MainDefinition() {
        super(2);
    }

    @Override
    public final MainPresenter invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // The view is not in the scope, so it must come in as parameter 0 of the request; it is
        // read by position and cast to MainView.
        MainView mainView = (MainView) parameters.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainView.class));

        // Both data sources are requested with no qualifier and no parameters, so they come from
        // their own definitions and never see the view.
        return new MainPresenter(mainView, (AuthDataSource) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (CallDataSource) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallDataSource.class), null, null));
    }
}
