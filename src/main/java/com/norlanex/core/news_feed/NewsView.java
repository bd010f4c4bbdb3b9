/*
 * Screen contract for the news feed, covering delivery of loaded widgets and the reaction to a
 * forced logout with its message.
 */
package com.norlanex.core.news_feed;

import com.norlanex.base.BaseView;
import com.norlanex.model.WidgetParentMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.List;

public interface NewsView extends BaseView {

    void onLogout(String str);

    void showNews(BaseMdlAuthV2<List<WidgetParentMdl>> baseMdl);
}
