/*
 * Checks the start of a normal evaluation against the operational hours. Inside the hours, the
 * Report tab's start button opens onboarding with EvaluationType.NORMAL, and Continue passes the
 * same type on to the camera screen. The second test sets a one-minute window two hours ahead as a
 * remote config default. The tap is then refused with a dialog naming that window, and no screen
 * is started.
 */
package com.norlanex.core.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.camera.CameraEvaluationActivity;
import com.norlanex.core.main.MainActivity;

import java.time.LocalTime;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A normal evaluation starts only inside the operational hours. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationStartTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void insideTheHoursOnboardingLeadsToTheCamera() throws Exception {
        MainActivity main = ReportSteps.openReportTab(app);
        main.findViewById(R.id.frameButton).performClick();
        Intent intent = AppRule.awaitNextActivity(3);
        assertEquals(EvaluationType.NORMAL, intent.getSerializableExtra("evalType"));
        Activity onboarding = AppRule.open(intent);
        assertEquals("Reporting", ((TextView) onboarding.findViewById(R.id.tv_title)).getText().toString());

        onboarding.findViewById(R.id.btn_continue).performClick();
        Intent camera = AppRule.awaitNextActivity(3);
        assertEquals(CameraEvaluationActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(EvaluationType.NORMAL, camera.getSerializableExtra("evalType"));
    }

    @Test
    public void outsideTheHoursTheDriverIsToldWhen() {
        LocalTime later = LocalTime.now().plusHours(2);
        // Drops seconds and nanos so LocalTime prints only hours and minutes; for example, a later
        // time of 15:30:12 gives "15:30-15:31". The dialog must echo this exact text.
        String hours = later.withSecond(0).withNano(0) + "-" + later.plusMinutes(1).withSecond(0).withNano(0);
        MainActivity main = ReportSteps.openReportTab(app);
        // Set after the tab opens but before the tap, so the narrowed range is in place when the
        // start button is pressed.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("eval_operational_hour_range", hours));
        main.findViewById(R.id.frameButton).performClick();
        AppRule.settle(300);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Reporting is open only during operational hours: " + hours, message.getText().toString());
        // A null here means no screen was started after the refusal.
        assertNull(AppRule.awaitNextActivity(1));
    }
}
