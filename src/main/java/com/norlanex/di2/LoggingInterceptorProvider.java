package com.norlanex.di2;

import kotlin.jvm.functions.Function2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import okhttp3.Interceptor;
import l.z1.d;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class LoggingInterceptorProvider extends n_2<Interceptor>
    implements Function2<Scope, DefinitionParameters, Interceptor> {
  public static final LoggingInterceptorProvider instance = new LoggingInterceptorProvider();

  LoggingInterceptorProvider() {
    super(2);
  }

  @Override
  public final Interceptor f(Scope $receiver, DefinitionParameters it) {
    m_2.e($receiver, "$receiver");
    m_2.e(it, "it");
    d builder = new d(null, 1, null);

    builder.b(l.z1.a_2.NONE);

    return builder;
  }
}
