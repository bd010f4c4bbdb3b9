/*
 * Supplies an OkHttp Interceptor that is an HttpLoggingInterceptor set to log nothing. Each
 * resolution creates a new interceptor.
 */
package com.norlanex.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class LoggingInterceptorProvider extends Lambda<Interceptor>
    implements Function2<Scope, DefinitionParameters, Interceptor> {
  public static final LoggingInterceptorProvider instance = new LoggingInterceptorProvider();

  LoggingInterceptorProvider() {
    super(2);
  }

  @Override
  public final Interceptor invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    HttpLoggingInterceptor builder = new HttpLoggingInterceptor();

    // At NONE the interceptor passes exchanges through without writing anything; BASIC, HEADERS
    // and BODY would log progressively more of each request and response.
    builder.level(HttpLoggingInterceptor.Level.NONE);

    return builder;
  }
}
