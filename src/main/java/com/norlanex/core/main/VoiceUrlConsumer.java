/*
 * Success callback for the voice-over request that reads the CallVoiceOverMdl payload from a
 * BaseMdlAuth response and sets the view's voice URL.
 */
package com.norlanex.core.main;

import com.norlanex.model.CallVoiceOverMdl;
import com.norlanex.model.base.BaseMdlAuth;

import io.reactivex.functions.Consumer;

public final class VoiceUrlConsumer<T> implements Consumer<T> {
    final MainPresenter presenter;

    public VoiceUrlConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void accept(T auth) {
        CallVoiceOverMdl voiceOverTb = (CallVoiceOverMdl) ((BaseMdlAuth) auth).getData();
        MainView view = MainPresenter.getView(this.presenter);
        // The empty string covers both a missing payload and a payload without a URL, so
        // setVoiceUrl never receives null from here.
        String voiceUrlTb = "";
        if (voiceOverTb != null) {
            voiceUrlTb = voiceOverTb.getVoice_url();
            if (voiceUrlTb == null) {
                voiceUrlTb = "";
            }
        }
        view.setVoiceUrl(voiceUrlTb);
    }
}
