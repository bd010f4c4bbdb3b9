/*
 * A HostnameVerifier singleton that hands each check to the platform default verifier. It fetches
 * that verifier from HttpsURLConnection at call time, so it follows any later change to the
 * default.
 */
package com.norlanex.di2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DefaultHostnameVerifier implements HostnameVerifier {

  public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

  DefaultHostnameVerifier() {
  }

  @Override
  public final boolean verify(String hostname, SSLSession sslSession) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
  }
}
