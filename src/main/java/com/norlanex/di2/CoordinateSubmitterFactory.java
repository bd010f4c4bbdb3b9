/*
 * Koin definition function that provides a CoordinateSubmitter in the form of a
 * CoordinateUploader. The uploader is built from the coordinate service API, the coordinate
 * repository and the Android context, all resolved from the scope the definition runs in. The
 * definition parameters are checked for null but otherwise ignored.
 */
package com.norlanex.di2;

import com.norlanex.data.remote.CoordinateServiceApi;
import com.norlanex.prefs.CoordinateRepository;
import com.norlanex.coordinate.CoordinateSubmitter;
import com.norlanex.coordinate.CoordinateUploader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CoordinateSubmitterFactory extends Lambda<CoordinateSubmitter>
    implements Function2<Scope, DefinitionParameters, CoordinateSubmitter> {
  public static final CoordinateSubmitterFactory instance = new CoordinateSubmitterFactory();

  CoordinateSubmitterFactory() {
    super(2);
  }

  @Override
  public final CoordinateSubmitter invoke(Scope $receiver, DefinitionParameters it) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Each dependency is resolved by class with no qualifier and no parameters, so the scope's
    // single unqualified definition of that type is used.
    return new CoordinateUploader(
        (CoordinateServiceApi) $receiver.get(Reflection.getOrCreateKotlinClass(CoordinateServiceApi.class), null, null),
        (CoordinateRepository) $receiver.get(Reflection.getOrCreateKotlinClass(CoordinateRepository.class), null, null),
        org.koin.android.ext.koin.ModuleExtKt.androidContext($receiver));
  }
}
