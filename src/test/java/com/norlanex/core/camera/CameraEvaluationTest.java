/*
 * Takes the first evaluation photo through the camera screen, checks that it was uploaded to the
 * front slot, then retakes it. frontImage() looks through the backend's stored evaluations for the
 * test driver, so the upload is checked on the server side and not only in the UI. The camera
 * title moving from "Front" to "Back window" shows that the screen advanced to the next slot after
 * the first shot.
 */
package com.norlanex.core.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.evaluation.ReportSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each photo is taken, uploaded to its slot, and can be taken again. */
@RunWith(RobolectricTestRunner.class)
public class CameraEvaluationTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Returns the image of the first front_side photo that has one, across all of the driver's
     * evaluations, or null when none has been uploaded yet.
     */
    private static String frontImage() {
        for (JsonObject e : Backend.evaluations(AppRule.EMAIL)) {
            for (com.google.gson.JsonElement p : e.getAsJsonArray("photos")) {
                JsonObject photo = p.getAsJsonObject();
                // Photos whose image is JSON null are empty slots and are skipped.
                if (photo.getAsJsonObject("position").get("slug").getAsString().equals("front_side") && !photo.get("image").isJsonNull()) {
                    return photo.get("image").getAsString();
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoIsUploadedToItsSlotAndRetaken() throws Exception {
        Activity camera = ReportSteps.openCamera(app);
        // The guide for the first photo comes up with the camera.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals("Front", ((TextView) camera.findViewById(R.id.tv_camera_title)).getText().toString());

        ReportSteps.takePhoto(camera);
        String first = frontImage();
        assertTrue(first != null);
        assertEquals("Back window", ((TextView) camera.findViewById(R.id.tv_camera_title)).getText().toString());

        // Retake: the uploaded photo is shown; the shutter first hides it, then takes the new one.
        RecyclerView photos = camera.findViewById(R.id.rvPhoto);
        // Tapping the first thumbnail selects the front slot again for a retake.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_current_photo).getVisibility());
        camera.findViewById(R.id.capture_image_button).performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.iv_current_photo).getVisibility());
        ReportSteps.takePhoto(camera);
        // A changed image value for the front slot shows that the retake replaced the first
        // upload.
        assertTrue(!first.equals(frontImage()));
    }
}
