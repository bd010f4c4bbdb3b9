/*
 * Supplies MartRepository as a MartRepositoryImpl over the SmartServicesApi resolved from the
 * scope.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.repository.mart.MartRepository;
import com.norlanex.repository.mart.MartRepositoryImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SmartRepositoryFactory2 extends Lambda<MartRepository>
    implements Function2<Scope, DefinitionParameters, MartRepository> {
  /**
   * Shared stateless instance.
   */
  public static final SmartRepositoryFactory2 instance = new SmartRepositoryFactory2();

  SmartRepositoryFactory2() {
    super(2);
  }

  @Override
  public final MartRepository invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    // The check keeps the Kotlin non-null contract; the value is never used.
    Intrinsics.checkNotNullParameter(it, "it");
    // Looked up by type only; if no SmartServicesApi binding exists, Koin throws before the
    // repository is constructed.
    return new MartRepositoryImpl(
        (SmartServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(SmartServicesApi.class), null, null));
  }
}
