/*
 * Supplies Koin with an OkHttpClient whose authenticator is backed by AuthServiceApi, assembled
 * from a builder that another definition provides.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AuthInterceptor;
import com.norlanex.data.remote.AuthServiceApi;

import okhttp3.OkHttpClient;

final class AuthHttpClientFactory extends kotlin.jvm.internal.Lambda<OkHttpClient>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OkHttpClient> {

  public static final AuthHttpClientFactory INSTANCE = new AuthHttpClientFactory();

  AuthHttpClientFactory() {
    super(2);
  }

  /**
   * Wraps AuthServiceApi in an AuthInterceptor and adds it as the authenticator of the unqualified builder. Then it returns
   * what build() yields from that builder.
   */
  @Override
  public final OkHttpClient invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // The builder comes from the scope and is not created here, so whether other clients share it
    // depends on how its definition is registered. authenticator() changes that builder in place.
    OkHttpClient.Builder builder = (OkHttpClient.Builder) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class),
        null, null);
    builder.authenticator(
        new AuthInterceptor((AuthServiceApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthServiceApi.class), null, null)));
    // build() copies the builder's settings into a client, so later changes to the builder do not
    // reach this client.
    return builder.build();
  }
}
