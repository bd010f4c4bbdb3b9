package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.data.repository.profile.ProfileRepositoryImpl;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class WebchatProfileRepositoryFactory extends n_2<ProfileRepository>
    implements p_2<b, a_2, ProfileRepository> {
  public static final WebchatProfileRepositoryFactory instance = new WebchatProfileRepositoryFactory();

  WebchatProfileRepositoryFactory() {
    super(2);
  }

  @Override
  public final ProfileRepository f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new ProfileRepositoryImpl(
        (WebchatServicesApi) $receiver.g(x.b(WebchatServicesApi.class), null, null),
        (ProfileServicesApi) $receiver.g(x.b(ProfileServicesApi.class), null, null),
        (CommonServicesApi) $receiver.g(x.b(CommonServicesApi.class), null, null));
  }
}
