/*
 * Shows a screen where the user types an email and asks for a password reset. onCreate hides the
 * toolbar logo, titles the action bar and wires the submit button. The button's handler trims the
 * typed email, disables the button and hands the text to ForgotPasswordPresenter.submitEmail. The
 * presenter is built once, on first use, by a Koin lookup that receives this activity as a
 * parameter, and it reports back through showError, showProgress and hideProgress. Submit stays
 * disabled until showError runs, and each outcome the presenter produces ends in showError.
 */
package com.norlanex.core.forgot_password;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.utils.UiUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.HashMap;

public final class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {
  public static final Companion companion = new Companion(null);
  /**
   * Views found by id, with the map created on the first lookup; a null result is stored but
   * looked up again next time, because get then returns null.
   */
  private HashMap _$_findViewCache;
  /**
   * Built on the first getPresenter call and then reused; SYNCHRONIZED makes concurrent first
   * calls share one instance.
   */
  private final Lazy presenter$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PresenterProvider(this, null, new PresenterParams()));

  private final ForgotPasswordPresenter getPresenter() {
    return (ForgotPasswordPresenter) presenter$delegate.getValue();
  }

  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      _$_findViewCache.put(i, view);
    }
    return view;
  }

  @SuppressLint({"ResourceType"})
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_forgot_password);
    ImageView imageView = (ImageView) _$_findCachedViewById(ResourceIds.toolbar_logo);
    Intrinsics.checkNotNullExpressionValue(imageView, "toolbar_logo");
    imageView.setVisibility(View.GONE);
    ActionBar supportActionBar = getSupportActionBar();
    // Throws if the theme gives no action bar, before any title is set.
    Intrinsics.checkNotNull(supportActionBar);
    Intrinsics.checkNotNullExpressionValue(supportActionBar, "supportActionBar!!");
    supportActionBar.setTitle(getString(R.string.forgot_password));
    ((Button) _$_findCachedViewById(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        ForgotPasswordPresenter presenter = ForgotPasswordActivity.this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        final ForgotPasswordActivity forgotPasswordActivity = ForgotPasswordActivity.this;
        TextInputEditText textInputEditText = (TextInputEditText) forgotPasswordActivity._$_findCachedViewById(ResourceIds.etEmail);
        Intrinsics.checkNotNull(textInputEditText);
        CharSequence text = String.valueOf(textInputEditText.getText());
        // trim leading and trailing characters up to and including ' '
        int startIndex = 0;
        int endIndex = text.length() - 1;
        boolean startFound = false;
        while (startIndex <= endIndex) {
          // Scans from the front until a non-blank character is found, then switches to scanning
          // from the back.
          int index = !startFound ? startIndex : endIndex;
          boolean isWhitespace = Intrinsics.compare(text.charAt(index), 32) <= 0;
          if (!startFound) {
            if (!isWhitespace) {
              startFound = true;
            } else {
              startIndex++;
            }
          } else {
            if (!isWhitespace) {
              break;
            }
            endIndex--;
          }
        }
        Button button = (Button) forgotPasswordActivity._$_findCachedViewById(ResourceIds.btnSubmit);
        Intrinsics.checkNotNullExpressionValue(button, "btnSubmit");
        // Disabled before the submit to block repeat submits. showError, for a rejected email or
        // the server's answer, turns it back on.
        button.setEnabled(false);
        // Blank-only input arrives here as an empty string, which the presenter answers with its
        // enter-email message.
        presenter.submitEmail(forgotPasswordActivity, text.subSequence(startIndex, endIndex + 1).toString());
      }
    });
  }

  /**
   * Builds the Koin DefinitionParameters, holding only this activity, that PresenterProvider
   * passes to the presenter lookup.
   */
  private final class PresenterParams extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
    PresenterParams() {
      super(0);
    }

    @Override
    public final org.koin.core.parameter.DefinitionParameters invoke() {
      return org.koin.core.parameter.DefinitionParametersKt.parametersOf(ForgotPasswordActivity.this);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "outState");
    super.onSaveInstanceState(bundle);
  }

  /**
   * Shows the message as a short toast (duration 0) and re-enables submit; the presenter calls it
   * for validation messages and for the server's answer alike, success included.
   */
  @Override // com.norlanex.core.forgot_password.ForgotPasswordView
  public void showError(String str) {
    Intrinsics.checkNotNullParameter(str, "errorMessage");
    UiUtils.INSTANCE.showToast(this, str, 0);
    Button button = (Button) _$_findCachedViewById(ResourceIds.btnSubmit);
    Intrinsics.checkNotNullExpressionValue(button, "btnSubmit");
    button.setEnabled(true);
  }

  @Override // com.norlanex.base.BaseView
  public void showProgress() {
    showLoading();
  }

  @Override // com.norlanex.base.BaseView
  public void hideProgress() {
    hideLoading();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Starts this screen from the given Context with a plain explicit Intent and no extra flags.
     */
    public final void start(Context context) {
      Intrinsics.checkNotNullParameter(context, "mContext");
      context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }
  }
}
