/*
 * Mediates between AssetsView and two data sources. fetchAssets reads the stored access token,
 * shows progress and requests the asset list, handing results to AssetsSuccessConsumer and
 * failures to RetryingErrorConsumer together with the token. loadAssetsWithToken calls the auth
 * logOut endpoint, and its success goes to AssetsErrorConsumer, which calls logout to clear stored
 * preferences and send the view to login.
 */
package com.norlanex.core.assets;

import androidx.annotation.NonNull;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.repository.network.assignment.AssignmentDataSource;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AssetsPresenter extends BasePresenter<AssetsView> {

    private final AuthDataSource authRepo;
    private final AssignmentDataSource assetsRepo;

    // Revokes the token on the server; on success the local session is cleared
    public final void loadAssetsWithToken(@NonNull String token) {
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain, while
        // observeOn delivers results on the main thread so the consumers can touch views.
        authRepo.logOut("Bearer " + token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AssetsErrorConsumer<>(this), new ErrorConsumer<>(this));
    }

    public void fetchAssets() {

        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String token;
        if (auth != null) {
            token = auth.getAccessToken();
        } else {
            token = null;
        }
        // A missing auth object and a missing access token both fall back to an empty string, so
        // the request is still sent.
        if (token == null) {
            token = "";
        }

        getValue().showProgress();
        assetsRepo.getAssetsList(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AssetsSuccessConsumer<>(this), new RetryingErrorConsumer<>(this, token));
    }

    public void logout() {
        // Preferences are cleared before the view is told to navigate away.
        AppPrefs.INSTANCE.clearAll();
        getValue().logout();
    }

    public AssetsPresenter(@NonNull AssetsView mView, @NonNull AuthDataSource authRepo, @NonNull AssignmentDataSource assetsRepo) {
        super(mView);

        this.authRepo = authRepo;
        this.assetsRepo = assetsRepo;
    }

    public static final AssetsView access$getView(AssetsPresenter presenter) {
        return (AssetsView) presenter.getValue();
    }

    /**
     * Static entry point to loadAssetsWithToken for other classes in this package.
     */
    public static final void access$loadAssets(AssetsPresenter presenter, String token) {
        presenter.loadAssetsWithToken(token);
    }
}
