/*
 * Creates the SmartMartDataSource for Koin by resolving SmartAuthServicesApi and SmartServicesApi
 * from the scope and passing them to SmartMartDataSourceImpl in that order.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.SmartAuthServicesApi;
import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.di.repository.smart.SmartMartDataSource;
import com.norlanex.di.repository.smart.SmartMartDataSourceImpl;

final class SmartRepositoryFactory extends kotlin.jvm.internal.Lambda<SmartMartDataSource>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SmartMartDataSource> {

  public static final SmartRepositoryFactory INSTANCE = new SmartRepositoryFactory();

  SmartRepositoryFactory() {
    super(2);
  }

  @Override
  public final SmartMartDataSource invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // The null checks come first, so a null scope or parameters fails before either lookup.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // Both lookups carry no qualifier or parameters, so each picks the default definition for its
    // type. A missing one makes Koin throw before the constructor runs.
    return new SmartMartDataSourceImpl(
        (SmartAuthServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmartAuthServicesApi.class),
            null, null),
        (SmartServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmartServicesApi.class),
            null, null));
  }
}
