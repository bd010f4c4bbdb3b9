/*
 * Supplies Koin with a WebchatDataSource built by wrapping the default WebchatServicesApi in
 * WebchatDataSourceImpl.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.di.repository.webchat.WebchatDataSource;
import com.norlanex.di.repository.webchat.WebchatDataSourceImpl;

final class WebchatRepositoryFactory extends kotlin.jvm.internal.Lambda<WebchatDataSource>
    implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, WebchatDataSource> {

  public static final WebchatRepositoryFactory INSTANCE = new WebchatRepositoryFactory();

  WebchatRepositoryFactory() {
    super(2);
  }

  @Override
  public final WebchatDataSource invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.DefinitionParameters it) {
    // Fails fast on a null scope or parameters.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // ProfileRepositoryFactory also requests the WebchatServicesApi type; whether the two receive
    // one shared instance depends on the kind WebchatServicesApi is registered with.
    return new WebchatDataSourceImpl(
        (WebchatServicesApi) receiver.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebchatServicesApi.class),
            null, null));
  }
}
