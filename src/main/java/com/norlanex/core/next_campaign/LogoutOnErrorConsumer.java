/*
 * Success callback of the logout request in NextCampaignPresenter.refreshSession: it ignores the
 * response and calls logoutAndNavigate, which clears prefs and opens login.
 */
package com.norlanex.core.next_campaign;

import io.reactivex.functions.Consumer;

public final class LogoutOnErrorConsumer<T> implements Consumer<T> {
    final NextCampaignPresenter presenter;


    public LogoutOnErrorConsumer(NextCampaignPresenter nextCampaignPresenter) {
        this.presenter = nextCampaignPresenter;
    }

    @Override
    public final void accept(T response) {
        this.presenter.logoutAndNavigate();
    }
}
