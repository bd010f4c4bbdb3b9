package com.norlanex.core.login;

import android.content.Intent;

import kotlin.Unit;

/**
 * Starts LoginActivityV3 from the activity it holds. The current activity is not finished here.
 */
final class OpenLoginAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  final SocialLoginActivity activity;

  OpenLoginAction(SocialLoginActivity socialLoginActivity) {
    super(0);
    this.activity = socialLoginActivity;
  }

  @Override
  public Object invoke() {
    launchLogin();
    return Unit.INSTANCE;
  }

  public final void launchLogin() {
    Intent intent = new Intent(this.activity, LoginActivityV3.class);
    this.activity.startActivity(intent);
  }
}
