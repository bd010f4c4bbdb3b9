/*
 * Supplies CallDataSource as a CallRemoteSource that combines the WebchatServicesApi and
 * CommonServicesApi resolved from the scope.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.repository.network.call.CallDataSource;
import com.norlanex.repository.network.call.CallRemoteSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WebchatRepositoryFactory2 extends Lambda<CallDataSource>
    implements Function2<Scope, DefinitionParameters, CallDataSource> {
  /**
   * Shared instance; invoke keeps no state between calls.
   */
  public static final WebchatRepositoryFactory2 instance = new WebchatRepositoryFactory2();

  WebchatRepositoryFactory2() {
    // Lambda arity 2 for the Scope and DefinitionParameters pair.
    super(2);
  }

  @Override
  public final CallDataSource invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // WebchatServicesApi is resolved before CommonServicesApi, and a failure on either aborts
    // construction. Each call returns a new source wrapping whatever instances those bindings
    // give.
    return new CallRemoteSource(
        (WebchatServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(WebchatServicesApi.class), null, null),
        (CommonServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(CommonServicesApi.class), null, null));
  }
}
