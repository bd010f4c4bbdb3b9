/*
 * Callbacks a screen implements to learn how each photo upload ended, each keyed by the photo's
 * position: two success forms, a URL to show and an error message, plus a call to hide loading.
 */
package com.norlanex.core.camera;

import com.norlanex.base.BaseView;
import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.evaluation.UploadPhotoMdl;

public interface UploadView extends BaseView {
    void onUploadSuccess(BaseMdlAuthV2<UploadPhotoMdl> data, int position);

    void onPhotoUploaded(BaseMdlAuthV2<UploadPhotoMdl> data, int position);

    void showPhoto(String url, int position);

    void showPhotoError(String message, int position);

    void hideLoading();

}
