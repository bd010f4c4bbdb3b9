/*
 * Callbacks through which an auth presenter hands sign-in and sign-up results, wrapped in
 * BaseMdlAuthV2<AuthMdl>, and error messages to its screen, on top of BaseView.
 */
package com.norlanex.core.login;

import com.norlanex.base.BaseView;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

public interface AuthView extends BaseView {
  void onSignInSuccess(BaseMdlAuthV2<AuthMdl> baseMdlAuthV2);

  void onSignUpSuccess(BaseMdlAuthV2<AuthMdl> baseMdlAuthV2);

  void showError(String error);

  void showError5(String errorMessage);
}
