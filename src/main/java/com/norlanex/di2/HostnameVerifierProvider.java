/*
 * Supplies a HostnameVerifier by returning DefaultHostnameVerifier.INSTANCE, so every resolution
 * gets the same object.
 */
package com.norlanex.di2;

import javax.net.ssl.HostnameVerifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class HostnameVerifierProvider extends Lambda<HostnameVerifier>
    implements Function2<Scope, DefinitionParameters, HostnameVerifier> {
  public static final HostnameVerifierProvider instance = new HostnameVerifierProvider();

  HostnameVerifierProvider() {
    // Arity 2 for the (Scope, DefinitionParameters) signature.
    super(2);
  }

  @Override
  public final HostnameVerifier invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // No scope lookup is made; the verifier does not depend on anything else in the graph.
    return DefaultHostnameVerifier.INSTANCE;
  }
}
