package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.di.repository.profile.WidgetApi;
import com.norlanex.di.repository.profile.WidgetApiImpl;

final class ProfileRepositoryFactory extends j.f0.d.n_2<WidgetApi>
    implements j.f0.c.p_2<n.b.c.p.b, n.b.c.m.a_2, WidgetApi> {

  public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

  ProfileRepositoryFactory() {
    super(2);
  }

  /**
   * WidgetApiImpl takes the webchat, profile and common APIs in that order. All three are
   * unqualified, so they come from the default registrations of those interfaces.
   */
  @Override
  public final WidgetApi f(n.b.c.p.b receiver, n.b.c.m.a_2 it) {
    j.f0.d.m_2.e(receiver, "$receiver");
    j.f0.d.m_2.e(it, "it");
    return new WidgetApiImpl(
        (WebchatServicesApi) receiver.g(j.f0.d.x.b(WebchatServicesApi.class), null, null),
        (ProfileServicesApi) receiver.g(j.f0.d.x.b(ProfileServicesApi.class), null, null),
        (CommonServicesApi) receiver.g(j.f0.d.x.b(CommonServicesApi.class), null, null));
  }
}
