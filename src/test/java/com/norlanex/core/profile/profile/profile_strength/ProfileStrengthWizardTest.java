package com.norlanex.core.profile.profile.profile_strength;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.account.AccountTab;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile-strength wizard from the Account tab, step by step to success. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStrengthWizardTest {

    @Rule
    public final AppRule app = new AppRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void next(Activity wizard, int button) {
        wizard.findViewById(button).performClick();
        AppRule.settle(1500);
    }

    /** Taps a document's photo and answers the camera with the result, a small picture when OK. */
    private static void photo(Activity wizard, int view, int resultCode) {
        wizard.findViewById(view).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        Intent camera = shadowOf(wizard).getNextStartedActivityForResult().intent;
        shadowOf(wizard).receiveResult(camera, resultCode, resultCode != Activity.RESULT_OK ? null
                : new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** The wizard from the Account tab, through steps 1 to 3 and the three photos of step 4. */
    private ProfileStrengthActivity papersTaken() {
        ProfileStrengthActivity wizard = AccountTab.start(app, ResourceIds.tv_action_profile, ProfileStrengthActivity.class);
        idle();

        next(wizard, R.id.btn_next_step_1);
        next(wizard, R.id.btn_next_step_2);
        next(wizard, R.id.btn_next_step_3);
        for (int photo : new int[] {R.id.iv_step_ktp, R.id.iv_step_sim, R.id.iv_step_stnk}) {
            photo(wizard, photo, Activity.RESULT_OK);
        }
        return wizard;
    }

    // Profile, vehicle and bank are validated one by one, the papers step takes three
    // photos, and the whole profile is posted before the success screen.
    @Test
    public void wizardValidatesEachStepAndSavesTheProfile() {
        ProfileStrengthActivity wizard = papersTaken();
        wizard.findViewById(R.id.btn_next_step_4).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent done = AppRule.awaitNextActivity(10);

        List<String> requests = Backend.requests();
        assertEquals(4, requests.stream().filter(r -> r.equals("POST api-service.example/5.8/profile-strength/validate")).count());
        assertTrue(requests.contains("POST api-service.example/5.8/profile-strength"));
        assertEquals(ProfileStrengthSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertNotNull(Backend.account(AppRule.EMAIL).get("ktp_image").getAsString());
    }

    // A retake left without a picture keeps the photo taken before, so the papers can still go.
    @Test
    public void cancelledRetakeKeepsThePhoto() {
        ProfileStrengthActivity wizard = papersTaken();
        photo(wizard, R.id.iv_step_ktp, Activity.RESULT_CANCELED);
        assertTrue(wizard.findViewById(R.id.btn_next_step_4).isEnabled());
    }
}
