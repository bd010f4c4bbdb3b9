package com.norlanex.core.forgot_password;

import android.content.Context;

import com.norlanex.R;
import com.norlanex.base.BasePresenter;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.format.TextUtils2;

import j.f0.d.m_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {
  public ForgotPasswordPresenter(ForgotPasswordView forgotPasswordView, AuthDataSource authRepository) {
    super(forgotPasswordView);
    m_2.e(forgotPasswordView, "mView");
    m_2.e(authRepository, "authRepo");
  }

  /**
   * Shows progress and builds a plain-text request body from the email.
   */
  private void sendResetEmail(String str) {
    getValue().showProgress();
    RequestBody.Companion.create(str, MediaType.Companion.parse("text/plain"));
  }

  /**
   * Checks that the email is not empty and is valid, otherwise shows an error.
   */
  public final void submitEmail(Context context, String emailId) {
    m_2.e(context, "context");
    m_2.e(emailId, "emailId");
    String str;
    // Emptiness is checked before format, so blank input gets the enter-email message instead of
    // the invalid-email one.
    if (TextUtils2.isNotEmpty(emailId)) {
      if (TextUtils2.isValidEmail(emailId)) {
        sendResetEmail(emailId);
        str = null;
      } else {
        str = context.getString(R.string.enter_valid_email_address);
      }
    } else {
      str = context.getString(R.string.enter_email_address);
    }
    // str stays null only when sendResetEmail ran, so at most one error reaches the view.
    if (str != null) {
      getValue().showError(str);
    }
  }
}
