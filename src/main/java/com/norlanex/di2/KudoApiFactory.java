/*
 * Creates the KudoServicesApi Retrofit proxy against its own host, which differs from those of the
 * other service factories. It uses the authenticated OkHttpClient resolved from the Koin scope,
 * RxJava2 return types and Gson bodies.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.KudoServicesApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class KudoApiFactory extends kotlin.jvm.internal.Lambda<KudoServicesApi>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, KudoServicesApi> {

    public static final KudoApiFactory INSTANCE = new KudoApiFactory();

    KudoApiFactory() {
        super(2);
    }

    @Override
    public final KudoServicesApi invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // This is the same HttpClientWithAuth qualifier the other API factories use, so they all
        // resolve the same OkHttpClient definition.
        org.koin.core.qualifier.StringQualifier qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        OkHttpClient client = (OkHttpClient) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                qualifier, null);
        // Retrofit requires the base URL to end in a slash, which this one does; relative paths in
        // KudoServicesApi resolve against it.
        return new Retrofit.Builder()
                .baseUrl("https://ppob.example/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(KudoServicesApi.class);
    }
}
