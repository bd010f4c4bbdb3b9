/*
 * Drives the news screen. loadNews fetches content widgets with the saved access token, the
 * location and the news value, and NewsWidgetConsumer or NewsFeedErrorHandler delivers the outcome
 * to NewsView. fetchAuthorizedToken calls the logout endpoint, and its response ends in
 * forceLogout, which clears stored preferences and tells the view. Package callbacks reach these
 * private steps through the static accessors. Both requests run on the io scheduler and report on
 * the main thread.
 */
package com.norlanex.core.news_feed;

import android.content.Context;

import com.norlanex.base.BasePresenter;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.profile.WidgetApi;
import com.norlanex.model.auth.AuthMdl;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class NewsPresenter extends BasePresenter<NewsView> {
    private final AuthDataSource authRepo;
    private final WidgetApi homeRepo;

    public NewsPresenter(NewsView newsView, AuthDataSource authDataSource, WidgetApi widgetRepo) {
        super(newsView);
        Intrinsics.checkNotNullParameter(newsView, "view");
        Intrinsics.checkNotNullParameter(authDataSource, "authRepo");
        Intrinsics.checkNotNullParameter(widgetRepo, "homeRepo");
        this.authRepo = authDataSource;
        this.homeRepo = widgetRepo;
    }

    // Accessors that let the Rx callbacks of this package reach the view and the private steps.
    public static final NewsView viewOf(NewsPresenter presenter) {
        return presenter.getValue();
    }

    /**
     * Lets package callbacks start the logout request that fetchAuthorizedToken sends.
     */
    public static final void handleRevoke(NewsPresenter presenter) {
        presenter.fetchAuthorizedToken();
    }

    public static final void accessShowError(NewsPresenter presenter, String message) {
        presenter.forceLogout(message);
    }

    /**
     * Clears all saved preferences first, so the view's onLogout runs with no stored auth left.
     */
    public final void forceLogout(String str) {
        AppPrefs.INSTANCE.clearAll();
        getValue().onLogout(str);
    }

    /**
     * A missing auth or token is sent as an empty string, so the logout call is still made. Its
     * response goes to NewsErrorConsumer, which ends in forceLogout.
     */
    private final void fetchAuthorizedToken() {
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        String accessToken = auth != null ? auth.getAccessToken() : null;
        if (accessToken == null) {
            accessToken = "";
        }

        // The checkNotNullExpressionValue only checks that subscribe returned a non-null
        // Disposable.
        Intrinsics.checkNotNullExpressionValue(this.authRepo.logOut(accessToken).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NewsErrorConsumer<>(this), new NewsFeedErrorHandler2<>(this)), "observeOn(AndroidSchedul…}\n            }\n        )");
    }

    public final void loadNews(Context mContext, String lattitude, String longitude, String news) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(lattitude, "lattitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(news, "news");
        try {

            // A missing auth or token is sent as an empty string instead of the request being
            // skipped.
            AuthMdl auth = AppPrefs.INSTANCE.getAuth();
            String accessToken = auth != null ? auth.getAccessToken() : null;
            if (accessToken == null) {
                accessToken = "";
            }

            Intrinsics.checkNotNullExpressionValue(this.homeRepo.getContentWidget(accessToken, lattitude, longitude, news).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new NewsWidgetConsumer<>(this, mContext), new NewsFeedErrorHandler<>(this)), "observeOn(AndroidSchedul…}\n            }\n        )");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
