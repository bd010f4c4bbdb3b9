/*
 * Acts as the Koin module-definition block. When the module builder invokes it with a Module, it
 * registers one singleton bean for NetworkUsageReporter, built by ServiceDefinition. AppModules
 * passes the single shared instance to module(...), and invoke only casts its argument and
 * delegates to defineModule.
 */
package com.norlanex;

import com.norlanex.format.NetworkUsageReporter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import java.util.List;

import org.koin.core.definition.Options;

final class ModuleConfig
extends Lambda
implements Function1 {
    public static final ModuleConfig instance;

    static {
        ModuleConfig moduleConfig;
        instance = moduleConfig = new ModuleConfig();
    }

    ModuleConfig() {
        super(1);
    }

    public final void defineModule(org.koin.core.module.Module module) {
        Intrinsics.checkNotNullParameter(module, "$receiver");
        ServiceDefinition serviceDefinition = ServiceDefinition.instance;
        // Both option flags are false, matching the false flags the module itself is created with
        // in AppModules.
        Options options = module.makeOptions(false, false);
        org.koin.core.definition.Definitions defaults = org.koin.core.definition.Definitions.INSTANCE;
        // The bean is attached to the module's root scope rather than to a named scope.
        org.koin.core.qualifier.Qualifier qualifier = module.getRootScope();
        List list = CollectionsKt.emptyList();
        // NetworkUsageReporter is registered as a single instance
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(NetworkUsageReporter.class), null, serviceDefinition, org.koin.core.definition.Kind.Single, list, options, new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
        // Building the BeanDefinition alone does not register it. This call adds it to the
        // module's definitions so Koin can resolve it.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), definition);
    }

    @Override
    public Object invoke(Object object) {
        // The cast assumes Koin always invokes this block with a Module. Any other argument fails
        // with ClassCastException.
        this.defineModule((org.koin.core.module.Module)object);
        return Unit.INSTANCE;
    }
}
