package com.norlanex.di2;

import com.norlanex.data.remote.ProfileServicesApi;

import l.h1;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class ProfileApiFactory extends j.f0.d.n_2<ProfileServicesApi>
        implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, ProfileServicesApi> {

    public static final ProfileApiFactory INSTANCE = new ProfileApiFactory();

    ProfileApiFactory() {
        super(2);
    }

    @Override
    public final ProfileServicesApi f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
        j.f0.d.m_2.e(receiver, "$receiver");
        j.f0.d.m_2.e(it, "it");
        // Asks for the h1 under HttpClientWithAuth, not the unqualified one.
        n.b.c.n.c qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        h1 client = (h1) receiver.g(j.f0.d.x.b(h1.class),
                qualifier, null);
        // Uses the same base URL as the Assignment, Common and MasterData API factories, so change
        // them together. Retrofit rejects a base URL without a trailing "/".
        return new Retrofit.Builder()
                .baseUrl("https://api-service.example/5.8/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ProfileServicesApi.class);
    }
}
