package com.norlanex.core.login;

import android.content.ComponentCallbacks;

import j.f0.d.x;

/**
 * Does the same lookup as AuthPresenterProvider, so its result depends only on the qualifier and
 * parameters supplied.
 */
public final class AuthPresenterProviderC extends j.f0.d.n_2 implements j.f0.c.a_2 {
  final ComponentCallbacks owner;
  final j.f0.c.a_2 parameters;
  final n.b.c.n.a_2 qualifier;

  public AuthPresenterProviderC(ComponentCallbacks componentCallbacks, n.b.c.n.a_2 qualifier, j.f0.c.a_2 parameters) {
    super(0);
    this.owner = componentCallbacks;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }

  @Override
  public final Object b() {
    ComponentCallbacks componentCallbacks = this.owner;
    return n.b.a.b.a.a_2.a(componentCallbacks).c().i().g(x.b(AuthPresenterV2.class), this.qualifier, this.parameters);
  }
}
