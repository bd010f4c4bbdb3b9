/*
 * Success callback of NextCampaignPresenter.submitNextCampaign: it casts the emitted value to
 * BaseMdlEmptyAuth and hands it to the presenter's view through onResponse; any other type throws
 * ClassCastException.
 */
package com.norlanex.core.next_campaign;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import io.reactivex.functions.Consumer;

public final class CampaignResponseConsumer<T> implements Consumer<T> {
    final NextCampaignPresenter presenter;

    public CampaignResponseConsumer(NextCampaignPresenter nextCampaignPresenter) {
        this.presenter = nextCampaignPresenter;
    }

    @Override
    public final void accept(T it) {
        NextCampaignPresenter.access$getView$p(this.presenter).onResponse((BaseMdlEmptyAuth) it);
    }

}
