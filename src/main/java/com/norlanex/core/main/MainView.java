/*
 * Operations that the main presenter and its consumers call to push tokens, URLs and messages to
 * the screen.
 */
package com.norlanex.core.main;

import com.norlanex.base.BaseView;

public interface MainView extends BaseView {
    void setAccessToken(String accessToken);

    void setVoiceUrl(String voiceUrl);

    void showError6(String message);

    void showMessage(String message);
}
