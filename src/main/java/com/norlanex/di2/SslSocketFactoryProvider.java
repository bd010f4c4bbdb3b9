/*
 * Supplies an SSLSocketFactory by constructing a TLSSocketFactory. Any Throwable raised in invoke
 * is rethrown unchanged through sneakyThrow, so checked exceptions escape invoke even though it
 * declares none.
 */
package com.norlanex.di2;

import javax.net.ssl.SSLSocketFactory;

import com.norlanex.utils.TLSSocketFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SslSocketFactoryProvider extends Lambda<SSLSocketFactory>
    implements Function2<Scope, DefinitionParameters, SSLSocketFactory> {
  public static final SslSocketFactoryProvider instance = new SslSocketFactoryProvider();

  SslSocketFactoryProvider() {
    super(2);
  }

  @Override
  public final SSLSocketFactory invoke(Scope $receiver, DefinitionParameters it) {
    try {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // A new factory is created on each resolution; nothing is looked up from the scope.
      return new TLSSocketFactory();
    } catch (Throwable thrown) {
      // sneakyThrow never returns normally; the throw only lets the compiler treat this branch as
      // terminating.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any exception, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
