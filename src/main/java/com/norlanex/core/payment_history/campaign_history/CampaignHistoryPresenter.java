/*
 * Drives the campaign history screen: it loads history on the IO dispatcher inside a coroutine and
 * handles logout. Logout sends the stored access token as a bearer header, runs the request on the
 * IO scheduler and delivers the result on the Android main thread. On success all stored
 * preferences are cleared and the view navigates to login. Static accessors give code outside the
 * class the view and the payment history repository.
 */
package com.norlanex.core.payment_history.campaign_history;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.paymenthistory.PaymentHistoryDataSource;
import com.norlanex.model.auth.AuthMdl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class CampaignHistoryPresenter extends BasePresenter<CampaignHistoryView> {
   private final AuthDataSource authRepository;
   private final PaymentHistoryDataSource paymentHistoryRepository;

   public final Object refreshInBackground(Continuation<? super Unit> continuation) {
      // Progress is shown on the calling thread before the work moves to the IO dispatcher.
      this.getValue().showProgress();
      Object result = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> GetCampaignHistoryCoroutineKt.getCampaignHistory(this, cont), continuation);
      // When withContext suspends, its suspension marker is returned so the caller suspends too;
      // otherwise the call completes with Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public final void requestLogout() {
      AuthMdl authData = AppPrefs.INSTANCE.getAuth();
      // A missing auth record and a missing token both end up as the empty string and not as null.
      String token = ((authData != null) ? authData.getAccessToken() : null);

      if (token == null) {
         token = "";
      }
      // subscribeOn places the request on the IO scheduler wherever it appears in the chain, and
      // observeOn moves results to the main thread. A successful result goes to LogoutConsumer and
      // an error goes to CampaignHistoryErrorHandler.
      Intrinsics.checkNotNullExpressionValue(this.authRepository.logOut("Bearer " + token).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new LogoutConsumer<>(this), new CampaignHistoryErrorHandler(this)), "observeOn(AndroidSchedul\u2026}\n            }\n        )");
   }

   public final void onLogoutSuccess() {
      // Stored data is cleared before navigation, so the login screen opens with no saved session.
      AppPrefs.INSTANCE.clearAll();
      this.getValue().navigateToLogin();
   }


   public CampaignHistoryPresenter(CampaignHistoryView mView, AuthDataSource authRepo, PaymentHistoryDataSource paymentHistoryRepo) {
      super(mView);
      Intrinsics.checkNotNullParameter(mView, "mView");
      Intrinsics.checkNotNullParameter(authRepo, "authRepo");
      Intrinsics.checkNotNullParameter(paymentHistoryRepo, "paymentHistoryRepo");
      this.authRepository = authRepo;
      this.paymentHistoryRepository = paymentHistoryRepo;
   }

   /**
    * Static accessor that returns the presenter's view through getValue.
    */
   public static final CampaignHistoryView getView(CampaignHistoryPresenter presenter) {
      return presenter.getValue();
   }

   public static final PaymentHistoryDataSource getPaymentHistoryRepository(CampaignHistoryPresenter presenter) {
      return presenter.paymentHistoryRepository;
   }
}
