/*
 * Creates the PaymentHistoryDataSource for Koin by resolving OldV1ServicesApi and
 * AssignmentServicesApi from the calling scope and passing both to PaymentHistoryDataSourceImpl.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.AssignmentServicesApi;
import com.norlanex.data.remote.OldV1ServicesApi;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSourceImpl;

final class AssignmentRepositoryFactory extends kotlin.jvm.internal.Lambda<PaymentHistoryDataSource>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PaymentHistoryDataSource> {

  public static final AssignmentRepositoryFactory INSTANCE = new AssignmentRepositoryFactory();

  AssignmentRepositoryFactory() {
    super(2);
  }

  @Override
  public final PaymentHistoryDataSource invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // Kotlin null checks: a null scope or parameters object throws before any lookup.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // Argument order matters: OldV1ServicesApi goes first and AssignmentServicesApi second. Both
    // are looked up without a qualifier, so each resolves its default definition, and a missing
    // definition makes get fail before the constructor runs.
    return new PaymentHistoryDataSourceImpl(
        (OldV1ServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OldV1ServicesApi.class),
            null, null),
        (AssignmentServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssignmentServicesApi.class),
            null, null));
  }
}
