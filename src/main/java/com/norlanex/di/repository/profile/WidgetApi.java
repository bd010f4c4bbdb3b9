/*
 * Contract for fetching the content widgets shown for a location and a news setting.
 */
package com.norlanex.di.repository.profile;

import com.norlanex.model.WidgetParentMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.Single;

import java.util.List;

public interface WidgetApi {
    Single<BaseMdlAuthV2<List<WidgetParentMdl>>> getContentWidget(String auth, String latitude, String longitude, String setNews);
}
