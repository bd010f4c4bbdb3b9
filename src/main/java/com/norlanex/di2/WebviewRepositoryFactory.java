/*
 * Supplies WebviewDataSource as a WebviewRemoteSource around the scope's WebviewServicesApi.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.WebviewServicesApi;
import com.norlanex.repository.network.webview.WebviewDataSource;
import com.norlanex.repository.network.webview.WebviewRemoteSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class WebviewRepositoryFactory extends Lambda<WebviewDataSource>
    implements Function2<Scope, DefinitionParameters, WebviewDataSource> {
  /**
   * Stateless instance reused for every resolution.
   */
  public static final WebviewRepositoryFactory instance = new WebviewRepositoryFactory();

  WebviewRepositoryFactory() {
    super(2);
  }

  @Override
  public final WebviewDataSource invoke(Scope $receiver, DefinitionParameters it) {
    // These checks enforce the non-null contract; only $receiver is used.
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Looked up by type with no qualifier; a missing WebviewServicesApi binding makes Koin throw.
    // A new source is returned on each call.
    return new WebviewRemoteSource(
        (WebviewServicesApi) $receiver.get(Reflection.getOrCreateKotlinClass(WebviewServicesApi.class), null, null));
  }
}
