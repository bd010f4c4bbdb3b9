package com.norlanex.di2;

import com.norlanex.data.remote.CoordinateServiceApi;
import com.norlanex.prefs.CoordinateRepository;
import com.norlanex.coordinate.CoordinateSubmitter;
import com.norlanex.coordinate.CoordinateUploader;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.a.b.b.f_2;
import n.b.c.m.a_2;
import n.b.c.p.b;

final class CoordinateRepositoryFactory extends n_2<CoordinateSubmitter>
    implements p_2<b, a_2, CoordinateSubmitter> {
  public static final CoordinateRepositoryFactory instance = new CoordinateRepositoryFactory();

  CoordinateRepositoryFactory() {
    super(2);
  }

  @Override
  public final CoordinateSubmitter f(b $receiver, a_2 it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new CoordinateUploader(
        (CoordinateServiceApi) $receiver.g(x.b(CoordinateServiceApi.class), null, null),
        (CoordinateRepository) $receiver.g(x.b(CoordinateRepository.class), null, null),
        f_2.a($receiver));
  }
}
