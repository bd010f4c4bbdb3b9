package com.norlanex.di2;

import com.norlanex.data.remote.KudoServicesApi;

import l.h1;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class KudoApiFactory extends j.f0.d.n_2<KudoServicesApi>
        implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, KudoServicesApi> {

    public static final KudoApiFactory INSTANCE = new KudoApiFactory();

    KudoApiFactory() {
        super(2);
    }

    @Override
    public final KudoServicesApi f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
        j.f0.d.m_2.e(receiver, "$receiver");
        j.f0.d.m_2.e(it, "it");
        // Uses a different host from the other API factories, but still takes the h1 under
        // HttpClientWithAuth.
        n.b.c.n.c qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        h1 client = (h1) receiver.g(j.f0.d.x.b(h1.class),
                qualifier, null);
        // The base URL needs its trailing "/" or Retrofit rejects it. Calls can return RxJava 2
        // types, and Gson parses the bodies.
        return new Retrofit.Builder()
                .baseUrl("https://ppob.example/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(KudoServicesApi.class);
    }
}
