/*
 * Factory lambda that Koin calls whenever the NetworkUsageReporter bean is first needed. It
 * ignores the supplied parameters and builds the reporter from the Android context held by the
 * resolving scope. ModuleConfig registers its shared instance.
 */
package com.norlanex;

import com.norlanex.format.NetworkUsageReporter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

final class ServiceDefinition
extends Lambda<NetworkUsageReporter>
implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, NetworkUsageReporter> {
    public static final ServiceDefinition instance;

    static {
        ServiceDefinition serviceDefinition;
        instance = serviceDefinition = new ServiceDefinition();
    }

    ServiceDefinition() {
        super(2);
    }

    @Override
    public final NetworkUsageReporter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidContext needs a context to have been registered with Koin at startup. Without
        // one, resolving this bean fails here.
        return new NetworkUsageReporter(ModuleExtKt.androidContext(scope));
    }
}
