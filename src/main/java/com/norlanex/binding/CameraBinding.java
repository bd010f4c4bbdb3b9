/*
 * Gives typed references to the views of a camera screen under a RelativeLayout root. These
 * include a preview frame, capture, switch-camera and flash buttons, a guide image, a square photo
 * view, a photo list, a title, a submit button, and an included progress layout wrapped in
 * LinearLayoutBinding. The static bind resolves each id in one fixed order, stops at the first
 * absent one and throws a NullPointerException naming it. Otherwise it passes everything to the
 * private constructor, and getRoot returns the original root.
 */
package com.norlanex.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.norlanex.R;
import com.norlanex.utils.squarecamera.CustomImagePreview;
import com.norlanex.utils.squarecamera.SquareImageView;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView changeCameraButton;

  @NonNull
  public final ImageView flashButton;

  /**
   * guideImage and photoView use the app's CustomImagePreview and SquareImageView classes, so the
   * views under imgGuide and photo must be those classes or their subclasses, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CustomImagePreview guideImage;

  @NonNull
  public final ImageView currentPhoto;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SquareImageView photoView;

  /**
   * A nested LinearLayoutBinding, not a View; the included progress layout's views are reached
   * through this object's fields.
   */
  @NonNull
  public final LinearLayoutBinding progressBar;

  /**
   * Bound from R.id.rvPhoto, the same id name the calendar binding uses for its photo list; each
   * bind searches only the root it is given, so the two do not clash while they sit in separate
   * hierarchies.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView titleText;

  private CameraBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnSubmit,
      @NonNull FrameLayout cameraPreview, @NonNull LinearLayout cameraToolsView,
      @NonNull ImageView captureButton, @NonNull ImageView changeCameraButton,
      @NonNull LinearLayout coverTopView, @NonNull RelativeLayout flCamera,
      @NonNull ImageView flashButton, @NonNull CustomImagePreview guideImage,
      @NonNull ImageView currentPhoto, @NonNull ImageView infoIcon,
      @NonNull LinearLayout centerLayout, @NonNull LinearLayout backLayout,
      @NonNull LinearLayout infoLayout, @NonNull SquareImageView photoView,
      @NonNull LinearLayoutBinding progressBar, @NonNull RecyclerView photoList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cameraPreview = cameraPreview;
    this.captureButton = captureButton;
    this.changeCameraButton = changeCameraButton;
    this.flashButton = flashButton;
    this.guideImage = guideImage;
    this.currentPhoto = currentPhoto;
    this.backLayout = backLayout;
    this.infoLayout = infoLayout;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.photoList = photoList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path at the end can name it.
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // Like cover_top_view, fl_camera, ivInfo and layoutCenter, this view must be present for
      // bind to succeed, and its absence is reported by its own id.
      id = R.id.camera_tools_view;
      LinearLayout cameraToolsView = rootView.findViewById(id);
      if (cameraToolsView == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      ImageView captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.change_camera;
      ImageView changeCameraButton = rootView.findViewById(id);
      if (changeCameraButton == null) {
        break missingId;
      }

      id = R.id.cover_top_view;
      LinearLayout coverTopView = rootView.findViewById(id);
      if (coverTopView == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      RelativeLayout flCamera = rootView.findViewById(id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.imgGuide;
      CustomImagePreview guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.iv_current_photo;
      ImageView currentPhoto = rootView.findViewById(id);
      if (currentPhoto == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layoutCenter;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      SquareImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // Fetched as a plain View and passed to LinearLayoutBinding.bind; any exception from that
      // call leaves this method before rvPhoto and tv_camera_title are checked.
      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      LinearLayoutBinding binding_progressBar = LinearLayoutBinding.bind(progressBar);

      id = R.id.rvPhoto;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new CameraBinding((RelativeLayout) rootView, btnSubmit, cameraPreview, cameraToolsView,
          captureButton, changeCameraButton, coverTopView, flCamera, flashButton, guideImage,
          currentPhoto, infoIcon, centerLayout, backLayout, infoLayout, photoView,
          binding_progressBar, photoList, titleText);
    }
    // Reached only after a break; for example, if tv_camera_title is absent, every earlier lookup
    // passes, id holds R.id.tv_camera_title, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
