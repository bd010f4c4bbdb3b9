package com.norlanex;

import com.norlanex.format.NetworkUsageReporter;

import j.a0.o_2;
import j.f0.c.l_2;
import j.f0.d.m_2;
import j.f0.d.n_2;
import j.f0.d.x;
import j.y;

import java.util.List;

import n.b.c.h.f_2;

/**
 * Module body that registers NetworkUsageReporter in the module it is given; AppModules builds its
 * module with this.
 */
final class ModuleConfig
extends n_2
implements l_2 {
    public static final ModuleConfig instance;

    static {
        ModuleConfig moduleConfig;
        instance = moduleConfig = new ModuleConfig();
    }

    ModuleConfig() {
        super(1);
    }

    public final void defineModule(n.b.c.l.a_2 module) {
        m_2.e(module, "$receiver");
        ServiceDefinition serviceDefinition = ServiceDefinition.instance;
        f_2 options = module.e(false, false);
        n.b.c.h.d defaults = n.b.c.h.d.a;
        n.b.c.n.a_2 qualifier = module.b();
        List list = o_2.f();
        // NetworkUsageReporter is registered as a single instance
        n.b.c.h.b definition = new n.b.c.h.b<>(qualifier, x.b(NetworkUsageReporter.class), null, serviceDefinition, n.b.c.h.e_2.Single, list, options, null, 128, null);
        n.b.c.l.b.a(module.a(), definition);
    }

    @Override
    public Object invoke(Object object) {
        // The argument is cast, so anything other than a module of this type fails with
        // ClassCastException.
        this.defineModule((n.b.c.l.a_2)object);
        return y.a;
    }
}
