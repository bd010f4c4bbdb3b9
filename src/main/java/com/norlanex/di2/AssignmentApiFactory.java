/*
 * Builds the AssignmentServicesApi client for Koin. invoke looks up the OkHttpClient registered
 * under the HttpClientWithAuth qualifier and hands it to a Retrofit instance that returns RxJava2
 * types from interface methods and parses bodies with Gson.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class AssignmentApiFactory extends kotlin.jvm.internal.Lambda<AssignmentServicesApi>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, AssignmentServicesApi> {

    public static final AssignmentApiFactory INSTANCE = new AssignmentApiFactory();

    AssignmentApiFactory() {
        // Arity 2 matches Function2: the Koin scope and the definition parameters.
        super(2);
    }

    @Override
    public final AssignmentServicesApi invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Without this qualifier, get would look for an unqualified OkHttpClient definition
        // instead.
        org.koin.core.qualifier.StringQualifier qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        OkHttpClient client = (OkHttpClient) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                qualifier, null);
        // Each call builds a new Retrofit instance, so how often that happens depends on the Kind
        // this factory is registered with.
        return new Retrofit.Builder()
                .baseUrl("https://api-service.example/5.8/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AssignmentServicesApi.class);
    }
}
