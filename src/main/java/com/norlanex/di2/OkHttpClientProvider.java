/*
 * Returns a new OkHttpClient built from the scope's unqualified OkHttpClient.Builder, with no
 * settings changed.
 */
package com.norlanex.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class OkHttpClientProvider extends Lambda<OkHttpClient>
    implements Function2<Scope, DefinitionParameters, OkHttpClient> {
  public static final OkHttpClientProvider instance = new OkHttpClientProvider();

  OkHttpClientProvider() {
    super(2);
  }

  @Override
  public final OkHttpClient invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // The builder is used as resolved, so whatever interceptors and options its definition
    // configured end up in the client. Each call to build() produces a separate client instance.
    return ((OkHttpClient.Builder)$receiver.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null)).build();
  }
}
