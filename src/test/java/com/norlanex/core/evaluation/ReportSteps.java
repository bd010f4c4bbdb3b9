package com.norlanex.core.evaluation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.utils.squarecamera.CameraPreview;
import com.norlanex.utils.squarecamera.PictureCallback;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The steps of the evaluation tests: the seed driver on the Report tab, screens opened, photos taken. */
public final class ReportSteps {

    /** The main screen the last openReportTab built, to take it through its lifecycle. */
    public static ActivityController<MainActivity> main;

    private ReportSteps() {
    }

    /**
     * Signs the seed driver in (camera and storage allowed, a back camera on the device), lets the
     * Home tab load the profile and opens the Report tab.
     */
    public static MainActivity openReportTab(AppRule app) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        AppRule.freshProcess();
        main = Robolectric.buildActivity(MainActivity.class, app.signIn()).setup();
        AppRule.settle(2500);
        main.get().findViewById(R.id.action_report).performClick();
        AppRule.settle(1500);
        return main.get();
    }

    /** The camera screen, reached by the Report tab's start button and the onboarding's Continue. */
    public static Activity openCamera(AppRule app) throws ClassNotFoundException {
        openReportTab(app).findViewById(R.id.frameButton).performClick();
        Activity onboarding = AppRule.open(AppRule.awaitNextActivity(3));
        onboarding.findViewById(R.id.btn_continue).performClick();
        return AppRule.open(AppRule.awaitNextActivity(3));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes the photo the camera screen shows now: the camera hands a JPEG to the preview's picture
     * callback as a device camera does. Waits until the photo is uploaded.
     */
    public static void takePhoto(Activity camera) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        CameraPreview preview = find(camera.getWindow().getDecorView(), CameraPreview.class);
        int uploaded = uploadedPhotos();
        new PictureCallback(preview).onPictureTaken(jpeg.toByteArray(), preview.getMCamera());
        for (int i = 0; i < 50 && uploadedPhotos() == uploaded; i++) {
            AppRule.settle(100);
        }
        AppRule.settle(300);
    }

    static int uploadedPhotos() {
        int n = 0;
        for (com.norlanex.model.EvalPhotoMdl photo : AppPrefs.INSTANCE.getEvalPhotos()) {
            n += photo.isUpload() ? 1 : 0;
        }
        return n;
    }
}
