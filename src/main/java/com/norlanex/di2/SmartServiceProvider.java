package com.norlanex.di2;

import com.norlanex.data.remote.SmartServicesApi;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import l.h1;
import n.b.c.m.a_2;
import n.b.c.n.c;
import n.b.c.p.b;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class SmartServiceProvider extends n_2<SmartServicesApi>
    implements p_2<b, a_2, SmartServicesApi> {
  public static final SmartServiceProvider instance = new SmartServiceProvider();

  SmartServiceProvider() {
    super(2);
  }

  @Override
  public final SmartServicesApi f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    c qualifier = NetworkQualifiers.getHttpClientWithAuthQualifier();

    h1 client = (h1) $receiver.g(x.b(h1.class), qualifier, null);

    return new Retrofit.Builder()
        .baseUrl("https://smart-api.example/api/v1/")
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SmartServicesApi.class);
  }
}
