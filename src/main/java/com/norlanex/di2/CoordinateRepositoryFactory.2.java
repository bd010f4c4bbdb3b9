package com.norlanex.di2;

import com.norlanex.data.remote.CoordinateServiceApi;
import com.norlanex.prefs.CoordinateRepository;
import com.norlanex.coordinate.CoordinateSubmitter;
import com.norlanex.coordinate.CoordinateUploader;

import kotlin.jvm.functions.Function2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import n.b.a.b.b.f_2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CoordinateRepositoryFactory extends n_2<CoordinateSubmitter>
    implements Function2<Scope, DefinitionParameters, CoordinateSubmitter> {
  public static final CoordinateRepositoryFactory instance = new CoordinateRepositoryFactory();

  CoordinateRepositoryFactory() {
    super(2);
  }

  @Override
  public final CoordinateSubmitter f(Scope $receiver, DefinitionParameters it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    return new CoordinateUploader(
        (CoordinateServiceApi) $receiver.get(x.b(CoordinateServiceApi.class), null, null),
        (CoordinateRepository) $receiver.get(x.b(CoordinateRepository.class), null, null),
        f_2.a($receiver));
  }
}
