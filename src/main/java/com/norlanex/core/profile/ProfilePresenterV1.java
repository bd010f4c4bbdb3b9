/*
 * Drives the profile screen through a ProfileView. It fetches the driver profile from
 * ProfileRepository, sends logout requests through AuthDataSource and refreshes master data
 * through MasterDataFetcher. Network calls run on the io scheduler and deliver to the main thread,
 * where ProfileUpdateObserver, LogoutObserver and the error consumers call back into this
 * presenter through its static access methods. A successful logout clears all AppPrefs data before
 * notifying the view.
 */
package com.norlanex.core.profile;

import android.content.Context;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.masterdata.MasterDataFetcher;
import com.norlanex.data.repository.profile.ProfileRepository;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ProfilePresenterV1 extends BasePresenter<ProfileView> {
    private final AuthDataSource authRepository;
    private final MasterDataFetcher masterDataRepository;
    private final ProfileRepository profileRepository;

    public ProfilePresenterV1(ProfileView profileView, AuthDataSource authDataSource, ProfileRepository profileRepository, MasterDataFetcher masterDataFetcher) {
        super(profileView);
        Intrinsics.checkNotNullParameter(profileView, "mView");
        Intrinsics.checkNotNullParameter(authDataSource, "authRepo");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepo");
        Intrinsics.checkNotNullParameter(masterDataFetcher, "masterDataRepo");
        this.authRepository = authDataSource;
        this.profileRepository = profileRepository;
        this.masterDataRepository = masterDataFetcher;
    }

    /**
     * Static entry points the observer classes use to reach the view through getValue, and to run
     * loadProfileAction or logoutAction.
     */
    public static final ProfileView access$getView$p(ProfilePresenterV1 profilePresenterV1) {
        return profilePresenterV1.getValue();
    }

    public static final void access$loadProfile(ProfilePresenterV1 profilePresenterV1) {
        profilePresenterV1.loadProfileAction();
    }

    public static final void access$logout(ProfilePresenterV1 profilePresenterV1) {
        profilePresenterV1.logoutAction();
    }

    /**
     * Sends a logout request through AuthDataSource with a "Bearer " header built from the stored
     * access token; on success LogoutObserver runs logoutAction, and errors go to
     * ProfileSilentErrorConsumer.
     */
    public final void loadProfileAction() {
        String accessToken;
        AuthDataSource authDataSource = this.authRepository;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ");
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String token = "";
        if (auth != null) {
            accessToken = auth.getAccessToken();
        } else {
            accessToken = null;
        }
        // With no auth record or no token, the header is just the prefix "Bearer " with nothing
        // after it.
        if (accessToken != null) {
            token = accessToken;
        }
        stringBuilder.append(token);
        // subscribeOn affects the source wherever it sits in the chain, so the request runs on io
        // while the callbacks arrive on the main thread.
        Intrinsics.checkNotNullExpressionValue(authDataSource.logOut(stringBuilder.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LogoutObserver<>(this), new ProfileSilentErrorConsumer<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    /**
     * AppPrefs is cleared first, so anything the view reads from AppPrefs inside onLoggedOut is
     * already gone.
     */
    public final void logoutAction() {
        AppPrefs.INSTANCE.clearAll();
        getValue().onLoggedOut();
    }

    /**
     * Fetches the profile with the raw access token, without the Bearer prefix;
     * ProfileUpdateObserver handles the response using the given context, and ProfileErrorConsumer
     * handles failures.
     */
    public final void fetchDriverProfile(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        try {
            AuthMdl auth = AppPrefs.INSTANCE.getAuth();
            String accessToken = null;
            if (auth != null) {
                accessToken = auth.getAccessToken();
            }
            if (accessToken == null) {
                accessToken = "";
            }
            Intrinsics.checkNotNullExpressionValue(this.profileRepository.getProfile(accessToken).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ProfileUpdateObserver<>(this, context), new ProfileErrorConsumer<>(this)),
                    "observeOn(AndroidSchedul\u2026}\n            }\n        )");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only fetches master data. Any result other than COROUTINE_SUSPENDED is discarded, and Unit is
     * returned.
     */
    public final Object postUpdateBank(Continuation<? super Unit> continuation) {
        Object fetchMasterData = this.masterDataRepository.fetchMasterData(continuation);
        // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends as well.
        if (fetchMasterData == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return fetchMasterData;
        }
        return Unit.INSTANCE;
    }
}
