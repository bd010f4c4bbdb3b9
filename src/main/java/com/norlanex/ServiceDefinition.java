package com.norlanex;

import com.norlanex.format.NetworkUsageReporter;

import j.f0.c.p_2;
import j.f0.d.m_2;
import j.f0.d.n_2;

import n.b.a.b.b.f_2;

/**
 * Factory for NetworkUsageReporter; ModuleConfig passes the shared instance as the factory of its
 * definition.
 */
final class ServiceDefinition
extends n_2<NetworkUsageReporter>
implements p_2<n.b.c.p.b, n.b.c.m.a_2, NetworkUsageReporter> {
    public static final ServiceDefinition instance;

    static {
        ServiceDefinition serviceDefinition;
        instance = serviceDefinition = new ServiceDefinition();
    }

    ServiceDefinition() {
        super(2);
    }

    @Override
    public final NetworkUsageReporter f(n.b.c.p.b scope, n.b.c.m.a_2 parameters) {
        m_2.e(scope, "$receiver");
        m_2.e(parameters, "it");
        // Each call builds a new reporter from the scope; single-instance sharing comes from the
        // registration, not from here.
        return new NetworkUsageReporter(f_2.a(scope));
    }
}
