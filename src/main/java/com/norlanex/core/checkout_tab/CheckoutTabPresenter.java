/*
 * Runs the order list, restock and logout requests for a checkout tab view and sends the results
 * back to it. Each request method shows progress, subscribes on the io scheduler and observes on
 * the main thread. It then hands the outcome to a small consumer class that reaches the view
 * through getView. Logout takes two steps: verifyAuth sends the request, and on success
 * LogoutConsumer calls logout, which clears stored preferences and tells the view.
 */
package com.norlanex.core.checkout_tab;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.smart.SmartMartDataSource;
import com.norlanex.model.PayloadRequestBaseMdl;
import com.norlanex.model.RestockRequestMdl;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CheckoutTabPresenter extends BasePresenter<CheckoutTabView> {

    /**
     * Source for order items and for restock approval.
     */
    private final SmartMartDataSource orderListRepo;
    private final AuthDataSource authRepo;


    public CheckoutTabPresenter(CheckoutTabView mView, SmartMartDataSource orderlistRepo, AuthDataSource authRepo) {
        super(mView);
        this.orderListRepo = orderlistRepo;
        this.authRepo = authRepo;

    }

    /**
     * Static accessor through which the consumer classes reach the view.
     */
    public static final CheckoutTabView getView(CheckoutTabPresenter presenter) {
        return presenter.getValue();
    }

    /**
     * Sends the payload through approveDriver; AuthResultConsumer then hides progress and shows
     * either an error or the order list.
     */
    public final void submitRestock(String auth, String token, String order_uuid, PayloadRequestBaseMdl<RestockRequestMdl> payload) {
        this.getValue().showProgress();
        this.orderListRepo.approveDriver(auth,token,order_uuid,payload).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new AuthResultConsumer<>(this), new ThrowableRevokeHandler<>(this));

    }

    /**
     * MartResultConsumer hides progress and shows the data only when it is non-null.
     */
    public final void fetchOrderList(String auth, String token, String order_uuid) {
        this.getValue().showProgress();
        this.orderListRepo.getOrderItems(auth,token,order_uuid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new MartResultConsumer<>(this), new ThrowableToastHandler<>(this));

    }


    // Sends the logout request with the stored access token; on success the local session is cleared.
    public final void verifyAuth() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        } else {
            accessToken = null;
        }

        // With no stored auth or token the header becomes Bearer followed by nothing, and the
        // request is still sent.
        if (accessToken == null) {
            accessToken = "";
        }

        String authToken = accessToken;
        this.authRepo.logOut("Bearer " + authToken).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LogoutConsumer<>(this), new ThrowableFallbackHandler<>(this));
    }

    /**
     * Stored preferences are cleared before the view is told, so the view already sees an empty
     * session.
     */
    public final void logout() {
        AppPrefs.INSTANCE.clearAll();
        this.getValue().onLogout();
    }




}
