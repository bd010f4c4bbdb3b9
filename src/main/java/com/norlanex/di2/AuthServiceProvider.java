/*
 * Creates the Retrofit proxy for AuthServiceApi. It looks up the OkHttpClient registered under the
 * plain HTTP client qualifier, then assembles Retrofit with an RxJava 2 call adapter and Gson
 * conversion on a fixed base URL. Every call builds a new Retrofit instance and proxy.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AuthServiceApi;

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

final class AuthServiceProvider extends Lambda<AuthServiceApi>
     implements Function2<Scope, DefinitionParameters, AuthServiceApi> {
   public static final AuthServiceProvider instance = new AuthServiceProvider();

  AuthServiceProvider() {
    super(2);
  }

   @Override
  public final AuthServiceApi invoke(Scope $receiver, DefinitionParameters it) {
     Intrinsics.checkNotNullParameter($receiver, "$receiver");
     Intrinsics.checkNotNullParameter(it, "it");
     // The qualifier picks which of several OkHttpClient definitions is used; null would request
     // the unqualified one instead.
     StringQualifier qualifier = NetworkQualifiers.getHttpClientQualifier();

     OkHttpClient client = (OkHttpClient) $receiver.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);

     // Retrofit rejects a base URL whose path does not end in a slash, and endpoint paths resolve
     // relative to it.
     return new Retrofit.Builder()
        .baseUrl("https://api-service.example/5.8/")
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AuthServiceApi.class);
  }
}
