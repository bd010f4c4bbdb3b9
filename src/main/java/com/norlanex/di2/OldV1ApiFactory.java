package com.norlanex.di2;

import com.norlanex.data.remote.OldV1ServicesApi;

import l.h1;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class OldV1ApiFactory extends j.f0.d.n_2<OldV1ServicesApi>
        implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, OldV1ServicesApi> {

    public static final OldV1ApiFactory INSTANCE = new OldV1ApiFactory();

    OldV1ApiFactory() {
        super(2);
    }

    @Override
    public final OldV1ServicesApi f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
        j.f0.d.m_2.e(receiver, "$receiver");
        j.f0.d.m_2.e(it, "it");
        // Asks for the h1 under HttpClientWithAuth, not the unqualified one.
        n.b.c.n.c qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        h1 client = (h1) receiver.g(j.f0.d.x.b(h1.class),
                qualifier, null);
        // Uses its own host, with no path segment, unlike the other API factories. The trailing
        // "/" is required by Retrofit, and Gson parses the bodies.
        return new Retrofit.Builder()
                .baseUrl("https://service-api.example/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OldV1ServicesApi.class);
    }
}
