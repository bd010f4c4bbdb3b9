/*
 * Produces the WebviewServicesApi Retrofit proxy using the OkHttpClient under the authenticated
 * qualifier, with an RxJava 2 call adapter and a Gson converter. Like the Webchat provider, its
 * base URL has no path, so interface paths resolve under the host root.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.WebviewServicesApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class WebviewServiceProvider extends Lambda<WebviewServicesApi>
    implements Function2<Scope, DefinitionParameters, WebviewServicesApi> {
  public static final WebviewServiceProvider instance = new WebviewServiceProvider();

  WebviewServiceProvider() {
    super(2);
  }

  @Override
  public final WebviewServicesApi invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // This qualifier picks the same client definition that the Smart, SmartAuth and Webchat
    // providers use.
    StringQualifier qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();

    // Koin throws if that qualified client is missing.
    OkHttpClient client = (OkHttpClient) $receiver.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);

    // A new Retrofit and proxy are built per invocation; Retrofit rejects a base URL without the
    // trailing slash.
    return new Retrofit.Builder()
        .baseUrl("https://webview.example/")
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WebviewServicesApi.class);
  }
}
