/*
 * Success handler for uploadPhotoEvaluation. It reports the response to the view for the photo
 * index it was created with, and the response's success flag picks the view method.
 */
package com.norlanex.core.camera;

import com.norlanex.model.base.BaseMdlAuthV2;

public final class PhotoSubmitConsumer<T> implements io.reactivex.functions.Consumer<T> {
    /**
     * The slot index is fixed when uploadPhotoEvaluation subscribes and is not read again when the
     * response arrives.
     */
    final int index;
    final CameraPresenter presenter;

    public PhotoSubmitConsumer(CameraPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final void accept(T t) {
        BaseMdlAuthV2 it = (BaseMdlAuthV2) t;

        // Same flow as PhotoUploadConsumer, but results go through onUploadSuccess and
        // showPhoto. Progress is always hidden first.
        CameraPresenter.getView(presenter).hideProgress();
        if (it.getSuccess()) {
            CameraPresenter.getView(presenter).onUploadSuccess(it, index);
            return;
        }

        CameraPresenter.getView(presenter).showPhoto(it.getMessage(), index);
    }
}
