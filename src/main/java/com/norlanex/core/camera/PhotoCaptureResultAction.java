/*
 * Applies a newly captured photo to the camera screen and then moves to the next slot. It shows
 * the bitmap in the preview and fills the current EvalPhotoMdl from AppPrefs with the rotation,
 * bytes and bitmap. It marks that photo not uploaded and loading, then starts its upload through
 * the fragment. The submit button is enabled only when no stored photo is pending. If the current
 * slot is not the last, the adapter selection, title, guide image and preview all move to the next
 * slot.
 */
package com.norlanex.core.camera;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.EvalPhotoMdl;
import com.norlanex.utils.squarecamera.SquareImageView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

final class PhotoCaptureResultAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final Bitmap bitmap;
    final CameraFragmentRef outer;

    PhotoCaptureResultAction(CameraFragmentRef outer, Bitmap bitmap) {
        super(0);
        this.outer = outer;
        this.bitmap = bitmap;
    }

    public final void applyPhoto() {
        try {
            SquareImageView previewView = CameraEvaluationFragment.getBindingFor(this.outer.fragment).photoView;
            previewView.setImageBitmap(bitmap);

            // A failing lookup jumps to the catch block; by then the preview already shows the
            // bitmap.
            EvalPhotoMdl capturedPhoto = (EvalPhotoMdl) AppPrefs.INSTANCE
                    .getEvalPhotos()
                    .get(CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment));
            capturedPhoto.setUpload(false);
            capturedPhoto.setRotation(this.outer.rotation);
            capturedPhoto.setImgByteArray(this.outer.imageBytes);
            capturedPhoto.setLoading(true);
            capturedPhoto.setImageBitmap(bitmap);

            SquareImageView photoView = CameraEvaluationFragment.getBindingFor(this.outer.fragment).photoView;
            Intrinsics.checkNotNullExpressionValue(photoView, "vb.photo");
            // The upload is started with the index read before the advance below, so it targets
            // the slot that was just captured.
            CameraEvaluationFragment.retryImageUpload(this.outer.fragment, photoView, CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment));
            Button submitButton = CameraEvaluationFragment.getBindingFor(this.outer.fragment).btnSubmit;
            Intrinsics.checkNotNullExpressionValue(submitButton, "vb.btnSubmit");
            Iterable<EvalPhotoMdl> photos = AppPrefs.INSTANCE.getEvalPhotos();
            // A single photo whose isUpload is false disables submit. Example: flags true, false,
            // true give hasPending true. An empty list leaves it false, so the button is enabled.
            boolean hasPending = false;
            Iterator<EvalPhotoMdl> iterator = photos.iterator();

            while (iterator.hasNext()) {
                if (!iterator.next().isUpload()) {
                    hasPending = true;
                    break;
                }
            }

            submitButton.setEnabled(!hasPending);
            // getLastIndex is size minus one. With 5 photos and index 3, the index becomes 4. At
            // index 4 nothing advances and the last slot stays shown. With an empty list the last
            // index is -1, so nothing advances.
            if (CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment) < kotlin.collections.CollectionsKt.getLastIndex(AppPrefs.INSTANCE.getEvalPhotos())) {
                CameraEvaluationFragment
                        .setCurrentIndexFor(this.outer.fragment, CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment) + 1);
                CameraEvaluationFragment.getPhotoAdapterFor(this.outer.fragment).updateSelectedItem(CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment));
                CameraEvaluationFragment
                        .setCurrentPhotoFor(this.outer.fragment, (EvalPhotoMdl) AppPrefs.INSTANCE.getEvalPhotos().get(CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment)));
                TextView titleView = CameraEvaluationFragment.getBindingFor(this.outer.fragment).titleText;
                Intrinsics.checkNotNullExpressionValue(titleView, "vb.tvCameraTitle");
                EvalPhotoMdl titlePhoto = CameraEvaluationFragment.getCurrentPhotoFor(this.outer.fragment);
                // A null photo or null title gives empty text.
                String title = titlePhoto != null ? titlePhoto.getTitle() : null;
                titleView.setText(title == null ? "" : title);
                AppCompatImageView guideView = CameraEvaluationFragment.getBindingFor(this.outer.fragment).guideImage;
                EvalPhotoMdl guidePhoto = CameraEvaluationFragment.getCurrentPhotoFor(this.outer.fragment);
                Integer imgGuide = guidePhoto != null ? guidePhoto.getImgGuide() : null;
                // If there is no guide image, it falls back to the img_thumbnail drawable.
                guideView.setImageResource(imgGuide != null ? imgGuide : com.norlanex.R.drawable.img_thumbnail);
                EvalPhotoMdl nextPhoto = CameraEvaluationFragment.getCurrentPhotoFor(this.outer.fragment);
                if (nextPhoto != null) {
                    CameraEvaluationFragment.showPhotoFor(this.outer.fragment, nextPhoto);
                }
            }

            // This check runs after any advance, so it uses the new index. Indices 0 to 3 leave
            // the list's scroll position unchanged.
            if (CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment) > 3) {
                RecyclerView photoList = CameraEvaluationFragment.getBindingFor(this.outer.fragment).photoList;
                Intrinsics.checkNotNullExpressionValue(photoList, "vb.rvPhoto");
                RecyclerView.LayoutManager layoutManager = photoList.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(CameraEvaluationFragment.getCurrentIndexFor(this.outer.fragment));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public kotlin.Unit invoke() {
        this.applyPhoto();
        return kotlin.Unit.INSTANCE;
    }
}
