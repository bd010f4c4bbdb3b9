/*
 * Holds the string-named Koin qualifiers that the network definitions are keyed by, plus the
 * network module built from NetworkModule. The static initializer creates all of them once and the
 * getters expose them, so the factories and the module see the same qualifier objects.
 */
package com.norlanex.di2;

public abstract class NetworkQualifiers {

  private static final org.koin.core.qualifier.StringQualifier logInterceptorQualifier;

  private static final org.koin.core.qualifier.StringQualifier stethoInterceptorQualifier;

  private static final org.koin.core.qualifier.StringQualifier httpClientQualifier;

  private static final org.koin.core.qualifier.StringQualifier trackerClientQualifier;

  private static final org.koin.core.qualifier.StringQualifier httpClientWithAuthQualifier;

  private static final org.koin.core.module.Module networkModule;

  static {
    // Koin compares these qualifiers by their string value, so a different spelling here would
    // stop matching a definition registered elsewhere under the original name.
    logInterceptorQualifier = org.koin.core.qualifier.QualifierKt.named("LogInterceptor");
    stethoInterceptorQualifier = org.koin.core.qualifier.QualifierKt.named("StethoInterceptor");
    // The auth interceptor qualifier is created but not kept.
    org.koin.core.qualifier.QualifierKt.named("AuthInterceptor");
    httpClientQualifier = org.koin.core.qualifier.QualifierKt.named("HttpClient");
    trackerClientQualifier = org.koin.core.qualifier.QualifierKt.named("TrackerClient");
    httpClientWithAuthQualifier = org.koin.core.qualifier.QualifierKt.named("HttpClientWithAuth");
    // The module is built last so that NetworkModule's body, if it reads the qualifier getters,
    // finds them already set. Moving this line above the named calls would let it read null.
    networkModule = org.koin.dsl.ModuleKt.module(false, false, NetworkModule.INSTANCE);
  }

  public static final org.koin.core.qualifier.StringQualifier getHttpClientQualifier() {
    return httpClientQualifier;
  }

  public static final org.koin.core.qualifier.StringQualifier getHttpClientWithAuthQualifier() {
    return httpClientWithAuthQualifier;
  }

  public static final org.koin.core.qualifier.StringQualifier getLogInterceptorQualifier() {
    return logInterceptorQualifier;
  }

  public static final org.koin.core.qualifier.StringQualifier getStethoInterceptorQualifier() {
    return stethoInterceptorQualifier;
  }

  public static final org.koin.core.qualifier.StringQualifier getTrackerClientQualifier() {
    return trackerClientQualifier;
  }

  public static final org.koin.core.module.Module getNetworkModule() {
    return networkModule;
  }
}
