/*
 * Fetches content widgets through the common service API. Arguments are checked for null first,
 * then the token gets a bearer prefix before the request is delegated.
 */
package com.norlanex.di.repository.profile;

import com.norlanex.data.remote.CommonServicesApi;
import com.norlanex.data.remote.ProfileServicesApi;
import com.norlanex.data.remote.WebchatServicesApi;
import com.norlanex.model.WidgetParentMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WidgetApiImpl implements WidgetApi {
    private final WebchatServicesApi webchatServicesApi;
    private final ProfileServicesApi profileServicesApi;
    private final CommonServicesApi commonServicesApi;

    @Override
    public Single<BaseMdlAuthV2<List<WidgetParentMdl>>> getContentWidget(String auth, String latitude, String longitude, String setNews) {
        // A null argument throws here, before any request is built.
        Intrinsics.checkNotNullParameter(auth, "auth");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(setNews, "setNews");
        // Callers pass the raw token: an auth of "abc" goes out as "Bearer abc". Latitude,
        // longitude and setNews are forwarded as given strings.
        return this.commonServicesApi.getContentWidget("Bearer " + auth, latitude, longitude, setNews);
    }

    /**
     * All three services must be non-null, or construction throws.
     */
    public WidgetApiImpl(WebchatServicesApi webchatServices, ProfileServicesApi profileServices, CommonServicesApi commonServices) {
        Intrinsics.checkNotNullParameter(webchatServices, "webchatServices");
        Intrinsics.checkNotNullParameter(profileServices, "profileServices");
        Intrinsics.checkNotNullParameter(commonServices, "commonServices");
        this.webchatServicesApi = webchatServices;
        this.profileServicesApi = profileServices;
        this.commonServicesApi = commonServices;
    }
}
