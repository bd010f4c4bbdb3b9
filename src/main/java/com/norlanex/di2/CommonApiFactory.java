/*
 * Creates the CommonServicesApi proxy. invoke fetches the authenticated OkHttpClient from the Koin
 * scope by its named qualifier and wires it into Retrofit with an RxJava2 call adapter and a Gson
 * converter.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class CommonApiFactory extends kotlin.jvm.internal.Lambda<CommonServicesApi>
        implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CommonServicesApi> {

    public static final CommonApiFactory INSTANCE = new CommonApiFactory();

    CommonApiFactory() {
        super(2);
    }

    @Override
    public final CommonServicesApi invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The qualifier comes from NetworkQualifiers' static initializer, so reading it first
        // loads that class, which also builds its network module.
        org.koin.core.qualifier.StringQualifier qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        OkHttpClient client = (OkHttpClient) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                qualifier, null);
        // Shares its base URL with the Assignment, MasterData and Profile factories; changing it
        // here does not change the others.
        return new Retrofit.Builder()
                .baseUrl("https://api-service.example/5.8/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommonServicesApi.class);
    }
}
