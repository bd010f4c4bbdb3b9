/*
 * Success handler for uploadPhoto. It hides progress, then passes the response and photo index to
 * onPhotoUploaded if the success flag is set. Otherwise it sends the server message to
 * showPhotoError.
 */
package com.norlanex.core.camera;

import com.norlanex.model.base.BaseMdlAuthV2;

public final class PhotoUploadConsumer<T> implements io.reactivex.functions.Consumer<T> {
    final int index;
    final CameraPresenter presenter;

    public PhotoUploadConsumer(CameraPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final void accept(T t) {
        BaseMdlAuthV2 it = (BaseMdlAuthV2) t;

        CameraPresenter.getView(presenter).hideProgress();
        if (it.getSuccess()) {
            CameraPresenter.getView(presenter).onPhotoUploaded(it, index);
            return;
        }

        CameraPresenter.getView(presenter).showPhotoError(it.getMessage(), index);
    }
}
