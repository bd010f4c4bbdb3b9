/*
 * Runs the next-campaign network calls for NextCampaignView. Each request sends "Bearer " plus the
 * stored access token, or "Bearer " alone when there is no auth or no token. Work is subscribed on
 * the io scheduler and observed on the main thread, so the consumer classes can touch the view.
 * submitNextCampaign reports its result to CampaignResponseConsumer, and a successful logout in
 * refreshSession leads to logoutAndNavigate.
 */
package com.norlanex.core.next_campaign;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.campaign.CampaignDataSource;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

public final class NextCampaignPresenter extends BasePresenter<NextCampaignView> {

    private final AuthDataSource authRepo;
    private final CampaignDataSource nextCampaignRepo;

    public NextCampaignPresenter(NextCampaignView nextCampaignView, AuthDataSource authDataSource, CampaignDataSource nextCampaignDataSource) {
        super(nextCampaignView);

        Intrinsics.checkNotNullParameter(nextCampaignView, "mView");
        Intrinsics.checkNotNullParameter(authDataSource, "authRepo");
        Intrinsics.checkNotNullParameter(nextCampaignDataSource, "nextCampaignRepo");
        authRepo = authDataSource;
        nextCampaignRepo = nextCampaignDataSource;
    }

    /**
     * Static accessor that returns the presenter's view from getValue; CampaignResponseConsumer
     * uses it.
     */
    public static final NextCampaignView access$getView$p(NextCampaignPresenter presenter) {
        return presenter.getValue();
    }

    public final void refreshSession() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String token;
        if (auth != null) {
            token = auth.getAccessToken();
        } else {
            token = null;
        }
        String bearerToken = token == null ? "" : token;
        // Errors go to NextCampaignLogoutHandler; on success the session is cleared locally
        // whatever the response body holds.
        Intrinsics.checkNotNullExpressionValue(authRepo.logOut("Bearer " + bearerToken).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LogoutOnErrorConsumer<>(this), new NextCampaignLogoutHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void submitNextCampaign(RequestBody campaignId) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken = null;
        if (auth != null) {
            accessToken = auth.getAccessToken();
        }
        if (accessToken == null) {
            accessToken = "";
        }
        sb.append(accessToken);

        // Subscribing starts the request; results reach CampaignResponseConsumer and errors reach
        // NextCampaignErrorHandler, both on the main thread.
        Intrinsics.checkNotNullExpressionValue(nextCampaignRepo.nextCampaign(sb.toString(), campaignId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CampaignResponseConsumer<>(this), new NextCampaignErrorHandler<>(this)),
                "observeOn(AndroidSchedul\u2026}\n            }\n        )");
    }

    public final void logoutAndNavigate() {
        // Clears all stored prefs, including the auth read by the requests above, and only then
        // sends the view to login.
        AppPrefs.INSTANCE.clearAll();
        getValue().navigateToLogin();
    }
}
