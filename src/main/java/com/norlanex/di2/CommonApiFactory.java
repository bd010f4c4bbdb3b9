package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;

import l.h1;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class CommonApiFactory extends j.f0.d.n_2<CommonServicesApi>
        implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, CommonServicesApi> {

    public static final CommonApiFactory INSTANCE = new CommonApiFactory();

    CommonApiFactory() {
        super(2);
    }

    @Override
    public final CommonServicesApi f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
        j.f0.d.m_2.e(receiver, "$receiver");
        j.f0.d.m_2.e(it, "it");
        // Asks for the h1 under HttpClientWithAuth, not the unqualified one.
        n.b.c.n.c qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        h1 client = (h1) receiver.g(j.f0.d.x.b(h1.class),
                qualifier, null);
        // Shares its base URL with the Assignment, MasterData and Profile API factories, so change
        // them together. Retrofit rejects a base URL without a trailing "/".
        return new Retrofit.Builder()
                .baseUrl("https://api-service.example/5.8/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommonServicesApi.class);
    }
}
