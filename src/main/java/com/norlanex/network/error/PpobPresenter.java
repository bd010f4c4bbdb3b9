/*
 * Issues the product, order, payment, status and logout requests and routes each result to the
 * PpobView. Every request method builds a "Bearer " authorization header from the access token
 * stored in AppPrefs and calls the matching data-source method. The work runs on the io scheduler
 * and results are delivered on the Android main thread to a per-request success consumer and error
 * consumer that both hold this presenter. Most methods show the progress indicator first and rely
 * on their consumer to hide it; validateAuth does not. The consumers reach the view through the
 * static getView.
 */
package com.norlanex.network.error;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.kudo.PpobDataSource;
import com.norlanex.model.PaymentIdRequest;
import com.norlanex.model.PpobInquiryRequest;
import com.norlanex.model.PpobPaymentRequest;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PpobPresenter extends BasePresenter<PpobView> {
    /**
     * Used only by validateAuth for the server-side logout.
     */
    private final AuthDataSource authRepository;
    /**
     * Source of every product, order, payment and status request.
     */
    private final PpobDataSource ppobRepository;

    public PpobPresenter(PpobView ppobView, AuthDataSource authDataSource, PpobDataSource ppobDataSource) {
        super(ppobView);
        this.authRepository = authDataSource;
        this.ppobRepository = ppobDataSource;
    }

    /**
     * Static accessor the response consumers use to reach the view through the inherited getValue;
     * they hold the presenter and call this on each response.
     */
    public static final PpobView getView(PpobPresenter ppobPresenter) {
        return ppobPresenter.getValue();
    }

    /**
     * Requests a payment for the given customer and amount; the returned order reaches
     * showOrderCreated through OrderSuccessConsumer.
     */
    public final void requestOvoPayment(String customer, String amount) {
        getValue().showProgress();
        String authorization;
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        // With no stored auth, or a stored auth whose token is null, the header becomes "Bearer "
        // with an empty token instead of failing. With token abc it is "Bearer abc". Each request
        // method below repeats these steps.
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        String sb2 = sb.toString();
        // subscribeOn puts the network call on the io scheduler wherever it sits in the chain, and
        // observeOn makes both consumers run on the main thread, which the view calls need. In
        // RxJava 2, an exception thrown by the success consumer, such as one from a null payload,
        // is passed to the error consumer.
        repository.callOvo(sb2, customer, amount).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new OrderSuccessConsumer(this), new ApiErrorConsumer(this));
    }

    /**
     * Looks up a transaction's status; the result goes to showStatus through
     * StatusSuccessConsumer.
     */
    public final void checkTransactionStatus(String transactionId) {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        repository.checkStatus(sb.toString(), transactionId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new StatusSuccessConsumer(this), new ApiErrorDispatcher(this));
    }

    /**
     * Loads product categories for showCategories.
     */
    public final void fetchCategories() {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        repository.getPpobCategories(sb.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new CategoriesConsumer(this), new ApiErrorReporter(this));
    }

    /**
     * Loads order history; HistoryConsumer shows a missing list as an empty one.
     */
    public final void fetchHistory() {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        repository.historyPpob(sb.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new HistoryConsumer(this), new ApiErrorNotifier(this));
    }

    /**
     * Sends an inquiry; InquiryConsumer shows the data on success or the server message as an
     * error otherwise.
     */
    public final void inquire(PpobInquiryRequest ppobInquiryRequest) {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        repository.inquiry(sb.toString(), ppobInquiryRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new InquiryConsumer(this), new RetrofitErrorConsumer(this));
    }

    /**
     * Calls the server logout through the auth repository without showing a progress indicator.
     * Only a successful response leads LogoutConsumer to run logout().
     */
    public final void validateAuth() {
        String authorization;
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        AuthDataSource authDataSource = this.authRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        authDataSource.logOut(sb.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new LogoutConsumer(this), new RetrofitErrorLogger(this));
    }

    /**
     * Clears all stored preferences before telling the view, so by the time onLogout runs the
     * stored auth is gone and later request headers would carry an empty token.
     */
    public final void logout() {
        AppPrefs.INSTANCE.clearAll();
        getValue().onLogout();
    }

    /**
     * Local logout with no server call, unlike validateAuth.
     */
    public final void initLogout() {
        logout();
    }

    /**
     * Creates an order for a product identifier and customer number; the result goes to
     * showOrderDetail through OrderConsumer.
     */
    public final void createOrder(String serverId, String customerNumber) {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        String sb2 = sb.toString();
        // A null serverId is sent as an empty string; customerNumber is passed as given.
        if (serverId == null) {
            serverId = "";
        }
        repository.orderPpob(sb2, serverId, customerNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new OrderConsumer(this), new RetrofitErrorPresenter(this));
    }

    /**
     * Creates a postpaid order, passing the period count and value straight through. Its result
     * goes to the same showOrderDetail as createOrder.
     */
    public final void createPostpaidOrder(String serverId, int numberPeriod, int value, String customerNumber) {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        String sb2 = sb.toString();
        if (serverId == null) {
            serverId = "";
        }
        repository.orderPpobPostpaid(sb2, serverId, numberPeriod, value, customerNumber).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new PostpaidOrderConsumer(this), new RetrofitErrorNotifier(this));
    }

    /**
     * Pays by payment id; PaymentConsumer shows the result regardless of the success flag.
     */
    public final void payWithPaymentId(PaymentIdRequest ppobPaymentRequest) {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        repository.paymentId(sb.toString(), ppobPaymentRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new PaymentConsumer(this), new ApiErrorConsumer2(this));
    }

    /**
     * Pays with a full payment request; PaymentStatusConsumer shows the result only when the
     * success flag is set.
     */
    public final void payWithPpobRequest(PpobPaymentRequest ppobPaymentRequest) {
        String authorization;
        getValue().showProgress();
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        PpobDataSource repository = ppobRepository;
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        if (auth != null) {
            authorization = auth.getAccessToken();
        } else {
            authorization = null;
        }
        if (authorization == null) {
            authorization = "";
        }
        sb.append(authorization);
        repository.paymentPpob(sb.toString(), ppobPaymentRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new PaymentStatusConsumer(this), new ApiErrorConsumerAlt(this));
    }
}
