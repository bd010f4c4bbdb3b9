/*
 * Supplies an OkHttp Interceptor that is a new StethoInterceptor, which makes network traffic
 * visible in Stetho's inspector.
 */
package com.norlanex.di2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.Interceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class StethoInterceptorProvider extends Lambda<Interceptor>
    implements Function2<Scope, DefinitionParameters, Interceptor> {
  public static final StethoInterceptorProvider instance = new StethoInterceptorProvider();

  StethoInterceptorProvider() {
    super(2);
  }

  @Override
  public final Interceptor invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Created fresh per resolution with no scope lookups; it only takes effect once added to a
    // client builder.
    return new StethoInterceptor();
  }
}
