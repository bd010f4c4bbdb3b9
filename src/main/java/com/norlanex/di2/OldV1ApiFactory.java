/*
 * Builds an OldV1ServicesApi, the type that the campaign and payment history factories look up. It
 * points Retrofit at a separate base host while reusing the authenticated OkHttpClient, the
 * RxJava2 adapter and the Gson converter.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.OldV1ServicesApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class OldV1ApiFactory extends kotlin.jvm.internal.Lambda<OldV1ServicesApi>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OldV1ServicesApi> {

    public static final OldV1ApiFactory INSTANCE = new OldV1ApiFactory();

    OldV1ApiFactory() {
        super(2);
    }

    @Override
    public final OldV1ServicesApi invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Taking the qualifier from NetworkQualifiers keeps this lookup in step with the name
        // under which the client is registered.
        org.koin.core.qualifier.StringQualifier qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        OkHttpClient client = (OkHttpClient) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                qualifier, null);
        // Gson is the only converter factory added here, so Gson handles bodies other than
        // Retrofit's built-in types.
        return new Retrofit.Builder()
                .baseUrl("https://service-api.example/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OldV1ServicesApi.class);
    }
}
