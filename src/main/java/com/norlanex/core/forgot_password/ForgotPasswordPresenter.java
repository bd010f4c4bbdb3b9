/*
 * Validates the email the forgot-password screen submits and, when it passes, sends it to the auth
 * repository as a password-reset request. The request runs on an io scheduler and its result is
 * observed on the main thread, so the view callbacks happen on the UI thread. showProgress is
 * called before the request and hideProgress before the reply is shown. Every outcome (rejected
 * input, server success or error) reaches the view through showError.
 */
package com.norlanex.core.forgot_password;

import android.content.Context;

import com.norlanex.R;
import com.norlanex.base.BasePresenter;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.format.TextUtils2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {
  private final AuthDataSource authRepo;

  public ForgotPasswordPresenter(ForgotPasswordView forgotPasswordView, AuthDataSource authRepository) {
    super(forgotPasswordView);
    Intrinsics.checkNotNullParameter(forgotPasswordView, "mView");
    Intrinsics.checkNotNullParameter(authRepository, "authRepo");
    this.authRepo = authRepository;
  }

  /**
   * Shows progress and sends the email as a plain-text part to password/request; the server's
   * message, on success or failure, goes to the view.
   */
  private void sendResetEmail(String str) {
    getValue().showProgress();
    authRepo.requestPasswordReset(RequestBody.Companion.create(str, MediaType.Companion.parse("text/plain")))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(answer -> showAnswer(answer.getMessage()), error -> showAnswer(com.norlanex.utils.ApiCallKt.toGeneralError(error).getMessage()));
  }

  /**
   * Used for both success and failure; a null message becomes an empty string because the view's
   * showError rejects null.
   */
  private void showAnswer(String message) {
    getValue().hideProgress();
    getValue().showError(message != null ? message : "");
  }

  /**
   * Checks that the email is not empty and is valid, otherwise shows an error.
   */
  public final void submitEmail(Context context, String emailId) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(emailId, "emailId");
    String str;
    // Checks run in order. Empty input gives enter_email_address, and non-empty but invalid input
    // gives enter_valid_email_address. Only a valid email starts the request, leaving str null so
    // no message is shown yet.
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
    if (str != null) {
      getValue().showError(str);
    }
  }
}
