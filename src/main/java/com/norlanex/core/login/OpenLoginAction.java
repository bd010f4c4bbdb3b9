package com.norlanex.core.login;

import android.content.Intent;

import kotlin.Unit;

/**
 * Starts LoginActivityV3 from the handler's activity. The current activity is not finished here.
 */
final class OpenLoginAction extends j.f0.d.n_2 implements j.f0.c.a_2 {
  final SocialLoginActivity.SocialLoginHandler outerClass;

  OpenLoginAction(SocialLoginActivity.SocialLoginHandler socialLoginHandler) {
    super(0);
    this.outerClass = socialLoginHandler;
  }

  @Override
  public Object b() {
    launchLogin();
    return Unit.INSTANCE;
  }

  public final void launchLogin() {
    Intent intent = new Intent(this.outerClass.this$0, LoginActivityV3.class);
    this.outerClass.this$0.startActivity(intent);
  }
}
