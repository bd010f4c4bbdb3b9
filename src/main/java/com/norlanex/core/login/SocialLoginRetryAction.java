package com.norlanex.core.login;

import kotlin.Unit;

/**
 * Restarts sign-in on the coroutine's enclosing activity. b just delegates to run.
 */
final class SocialLoginRetryAction extends j.f0.d.n_2 implements j.f0.c.a_2 {
  final SocialLoginActivity.SocialLoginCoroutine outerClass;

  SocialLoginRetryAction(SocialLoginActivity.SocialLoginCoroutine socialLoginCoroutine) {
    super(0);
    this.outerClass = socialLoginCoroutine;
  }

  @Override
  public Object b() {
    run();
    return Unit.INSTANCE;
  }

  public final void run() {
    SocialLoginActivity.startSignInFor(this.outerClass.this$0);
  }
}
