/*
 * Creates a WebViewPresenter whose view is a WebViewContract passed by the caller, with the auth
 * and webview data sources resolved from the Koin scope.
 */
package com.norlanex.di;

import com.norlanex.core.webview.WebViewContract;
import com.norlanex.core.webview.WebViewPresenter;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.repository.network.webview.WebviewDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

final class WebviewFactory extends Lambda<WebViewPresenter> implements Function2<Scope, org.koin.core.parameter.DefinitionParameters, WebViewPresenter> {
    public static final WebviewFactory INSTANCE = new WebviewFactory();

    WebviewFactory() {
        super(2);
    }

    @Override
    public final WebViewPresenter invoke(Scope receiver, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Throws if the parameter holder is null, before the view is read from it.
        Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
        // Parameter 0 must be assignable to WebViewContract or the cast throws. AuthDataSource and
        // WebviewDataSource are then fetched by type with no qualifier, in constructor order.
        return new WebViewPresenter((WebViewContract) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(WebViewContract.class)), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (WebviewDataSource) receiver.get(Reflection.getOrCreateKotlinClass(WebviewDataSource.class), null, null));
    }
}
