/*
 * Callback the forgot-password presenter uses to pass messages to its screen, next to BaseView's
 * progress calls.
 */
package com.norlanex.core.forgot_password;

import com.norlanex.base.BaseView;

public interface ForgotPasswordView extends BaseView {
  void showError(String str);
}
