/*
 * Drives the payment history detail screen. loadDetail shows progress and launches a coroutine in
 * the view's own scope to fetch one entry. verifyAuth calls the auth logout endpoint; on success
 * LogoutConsumer runs logout, and errors from that stream go to PaymentHistoryErrorHandler with
 * the same presenter, context and activity. logout wipes AppPrefs and restarts the app at
 * SocialLoginActivity.
 */
package com.norlanex.core.payment_history.payment_history_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norlanex.base.BasePresenter;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentHistoryDetailPresenter extends BasePresenter<PaymentHistoryDetailView> {
   private final AuthDataSource authRepository;
   private final PaymentHistoryDataSource paymentHistoryRepository;

   public PaymentHistoryDetailPresenter(PaymentHistoryDetailView mView, AuthDataSource authRepo, PaymentHistoryDataSource paymentHistoryRepo) {
      super(mView);
      Intrinsics.checkNotNullParameter(mView, "mView");
      Intrinsics.checkNotNullParameter(authRepo, "authRepo");
      Intrinsics.checkNotNullParameter(paymentHistoryRepo, "paymentHistoryRepo");
      this.authRepository = authRepo;
      this.paymentHistoryRepository = paymentHistoryRepo;
   }

   /**
    * Static accessor returning the view held by the base presenter, so code outside this class can
    * reach it.
    */
   public static final PaymentHistoryDetailView access$getView$p(PaymentHistoryDetailPresenter presenter) {
      return presenter.getValue();
   }

   public final PaymentHistoryDataSource getPaymentHistoryRepository() {
      return this.paymentHistoryRepository;
   }

   public final void loadDetail(Context context, Activity activity, String auth, String refreshToken, String campaign_history_uuid) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(auth, "auth");
      Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
      Intrinsics.checkNotNullParameter(campaign_history_uuid, "campaign_history_uuid");
      this.getValue().showProgress();
      // The coroutine runs in the view's scope, whose context joins the view's job with the main
      // dispatcher, so cancelling that job cancels the fetch. The fetch receives this presenter,
      // auth, the uuid, the context and the activity.
      kotlinx.coroutines.BuildersKt.launch(this.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PaymentHistoryFetchCoroutineKt.PaymentHistoryFetchCoroutine(this, auth, campaign_history_uuid, context, activity, continuation));
   }

   public final void logout(Context context, Activity activity) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(activity, "activity");

      try {
         AppPrefs.INSTANCE.clearAll();
         Intent intent = new Intent(context, SocialLoginActivity.class);
         intent.putExtra("logout", true);
         // finishAffinity closes this activity and those beneath it in the task with the same
         // affinity before login starts, so back does not return to them. Any exception is printed
         // and swallowed.
         activity.finishAffinity();
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void verifyAuth(Context context, String auth, Activity activity) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(auth, "auth");
      Intrinsics.checkNotNullParameter(activity, "activity");
      // The token goes out as "Bearer " plus auth. The request runs on the io scheduler and
      // results arrive on the main thread, where the view and activity may be touched.
      Intrinsics.checkNotNullExpressionValue(this.authRepository.logOut("Bearer " + auth).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(new LogoutConsumer<>(this, context, activity), new PaymentHistoryErrorHandler(this, context, activity)),
            "observeOn(AndroidSchedul\u2026}\n            }\n        )");
   }
}
