/*
 * Supplies HistoryApi as a MartHistoryRepository over the scope's SmartServicesApi, the same API
 * type the MartRepository factory consumes.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.history.HistoryApi;
import com.norlanex.history.MartHistoryRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SmartServiceRepositoryFactory extends Lambda<HistoryApi>
    implements Function2<Scope, DefinitionParameters, HistoryApi> {
  /**
   * Single reusable instance; the class keeps no other fields.
   */
  public static final SmartServiceRepositoryFactory instance = new SmartServiceRepositoryFactory();

  SmartServiceRepositoryFactory() {
    super(2);
  }

  @Override
  public final HistoryApi invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // A new MartHistoryRepository is built per invocation and receives whatever SmartServicesApi
    // instance the default definition yields.
    return new MartHistoryRepository(
        (SmartServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(SmartServicesApi.class), null, null));
  }
}
