package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;

import l.h1;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class AssignmentApiFactory extends j.f0.d.n_2<AssignmentServicesApi>
        implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, AssignmentServicesApi> {

    public static final AssignmentApiFactory INSTANCE = new AssignmentApiFactory();

    AssignmentApiFactory() {
        super(2);
    }

    @Override
    public final AssignmentServicesApi f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
        j.f0.d.m_2.e(receiver, "$receiver");
        j.f0.d.m_2.e(it, "it");
        n.b.c.n.c qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();
        h1 client = (h1) receiver.g(j.f0.d.x.b(h1.class),
                qualifier, null);
        // Retrofit rejects a base URL that does not end in "/". Relative paths keep its last
        // segment. The RxJava2 adapter allows RxJava 2 return types, and Gson parses the bodies.
        return new Retrofit.Builder()
                .baseUrl("https://api-service.example/5.8/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AssignmentServicesApi.class);
    }
}
