/*
 * Receives successful asset responses for AssetsPresenter. It always hides progress first, then
 * passes the response to showAssets when the body's success flag is set. Otherwise it sends the
 * body's message to showError, or an empty string when the message is null.
 */
package com.norlanex.core.assets;

import com.norlanex.model.base.BaseMdlAuthV2;

import io.reactivex.functions.Consumer;

public final class AssetsSuccessConsumer<T> implements Consumer<T> {

    final AssetsPresenter owner;

    public AssetsSuccessConsumer(AssetsPresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void accept(T result) {
        BaseMdlAuthV2 response = (BaseMdlAuthV2) result;
        AssetsPresenter.access$getView(owner).hideProgress();

        if (response.getSuccess()) {
            ((AssetsView) AssetsPresenter.access$getView(owner)).showAssets(response);
        } else {
            AssetsView view = (AssetsView) AssetsPresenter.access$getView(owner);
            String message = response.getMessage();
            String shownMessage;
            if (message != null) {
                shownMessage = message;
            } else {
                shownMessage = "";
            }

            view.showError(shownMessage);
        }
    }
}
