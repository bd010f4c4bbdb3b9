package com.norlanex.di2;

/**
 * Holds the named qualifiers and the network module. A qualifier's name is the string it is built
 * from, so renaming one changes which registration it matches.
 */
public abstract class NetworkQualifiers {

  private static final n.b.c.n.c logInterceptorQualifier;

  private static final n.b.c.n.c stethoInterceptorQualifier;

  private static final n.b.c.n.c httpClientQualifier;

  private static final n.b.c.n.c trackerClientQualifier;

  private static final n.b.c.n.c httpClientWithAuthQualifier;

  private static final n.b.c.l.a_2 networkModule;

  static {
    logInterceptorQualifier = n.b.c.n.b.b("LogInterceptor");
    stethoInterceptorQualifier = n.b.c.n.b.b("StethoInterceptor");
    // The auth interceptor qualifier is created but not kept.
    n.b.c.n.b.b("AuthInterceptor");
    httpClientQualifier = n.b.c.n.b.b("HttpClient");
    trackerClientQualifier = n.b.c.n.b.b("TrackerClient");
    httpClientWithAuthQualifier = n.b.c.n.b.b("HttpClientWithAuth");
    // Built after every qualifier field is assigned, so any qualifier the module reads is already
    // set.
    networkModule = n.b.d.b.b(false, false, NetworkModule.INSTANCE, 3, null);
  }

  public static final n.b.c.n.c getHttpClientQualifier() {
    return httpClientQualifier;
  }

  public static final n.b.c.n.c getHttpClientWithAuthQualifier() {
    return httpClientWithAuthQualifier;
  }

  public static final n.b.c.n.c getLogInterceptorQualifier() {
    return logInterceptorQualifier;
  }

  public static final n.b.c.n.c getStethoInterceptorQualifier() {
    return stethoInterceptorQualifier;
  }

  public static final n.b.c.n.c getTrackerClientQualifier() {
    return trackerClientQualifier;
  }

  public static final n.b.c.l.a_2 getNetworkModule() {
    return networkModule;
  }
}
