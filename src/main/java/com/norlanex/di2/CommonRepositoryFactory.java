/*
 * Supplies DiagnoseApi by wrapping the scope's CommonServicesApi in a new DiagnoseApiImpl on each
 * invocation.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.diagnose.DiagnoseApi;
import com.norlanex.diagnose.DiagnoseApiImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CommonRepositoryFactory extends Lambda<DiagnoseApi>
    implements Function2<Scope, DefinitionParameters, DiagnoseApi> {
  /**
   * Reused for every resolution and holds no state.
   */
  public static final CommonRepositoryFactory instance = new CommonRepositoryFactory();

  CommonRepositoryFactory() {
    super(2);
  }

  @Override
  public final DiagnoseApi invoke(Scope $receiver, DefinitionParameters it) {
    // Only $receiver is used afterwards; both values are checked to keep the non-null contract.
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // No qualifier is given, so the default CommonServicesApi binding is injected.
    return new DiagnoseApiImpl(
        (CommonServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(CommonServicesApi.class), null, null));
  }
}
