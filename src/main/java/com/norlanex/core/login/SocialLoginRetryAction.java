package com.norlanex.core.login;

import kotlin.Unit;

/**
 * Restarts Google sign-in on the activity it holds. invoke just delegates to run.
 */
final class SocialLoginRetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  final SocialLoginActivity activity;

  SocialLoginRetryAction(SocialLoginActivity socialLoginActivity) {
    super(0);
    this.activity = socialLoginActivity;
  }

  @Override
  public Object invoke() {
    run();
    return Unit.INSTANCE;
  }

  public final void run() {
    SocialLoginActivity.startSignInFor(this.activity);
  }
}
