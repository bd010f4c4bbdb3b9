/*
 * Drives one full normal evaluation end to end against the fake backend. ReportSteps.openCamera
 * passes the Report tab and onboarding, and six photos are taken and uploaded. Submit then hands
 * over to the odometer screen, where an empty reading must be refused without any evaluation POST
 * before a real reading closes the evaluation. The success screen's button leads back to the main
 * screen with the open_report extra, and there the timeline shows the submitted report and its
 * odometer value.
 */
package com.norlanex.core.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.google.android.material.textfield.TextInputLayout;
import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The odometer and the whole evaluation: from the Report tab through onboarding and the photos
 * to the odometer, whose submit closes the evaluation on the backend and leads to the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationOdometerTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void anEmptyOdometerIsRefusedAndAReadingSubmitsTheEvaluation() throws Exception {
        Activity camera = ReportSteps.openCamera(app);
        // Five vehicle photos and the mart box.
        for (int photo = 0; photo < 6; photo++) {
            // takePhoto waits until the count of uploaded photos rises, so each photo is stored
            // before the next one is taken.
            ReportSteps.takePhoto(camera);
        }
        assertTrue(camera.findViewById(R.id.btn_submit).isEnabled());
        camera.findViewById(R.id.btn_submit).performClick();
        // The camera screen must finish itself as it starts the odometer screen.
        Activity odometer = AppRule.open(AppRule.awaitNextActivity(3));
        assertTrue(camera.isFinishing());

        // Remembers the request count so that the check below looks only at requests sent after
        // this point.
        int sent = Backend.requests().size();
        odometer.findViewById(R.id.btn_submit).performClick();
        AppRule.settle(300);
        assertEquals("The odometer value cannot be zero", ((TextInputLayout) odometer.findViewById(R.id.til_odometer)).getError().toString());
        // The regex matches a POST to evaluation followed by one more path segment; no such
        // request may follow an empty reading.
        assertFalse(Backend.requests().subList(sent, Backend.requests().size()).stream().anyMatch(r -> r.matches("POST .*/evaluation/[^/]+")));

        ((TextView) odometer.findViewById(R.id.et_odometer)).setText("12345");
        odometer.findViewById(R.id.btn_submit).performClick();
        Activity success = AppRule.open(AppRule.awaitNextActivity(5));
        assertEquals(EvaluationSuccessActivity.class, success.getClass());
        // Of the driver's evaluations on the backend, the first whose status is true must hold the
        // typed 12345 as an integer.
        assertEquals(12345, Backend.evaluations(AppRule.EMAIL).stream().filter(e -> e.get("status").getAsBoolean()).findFirst().get().get("odometer").getAsInt());

        success.findViewById(R.id.btn_back_to_dashboard).performClick();
        Intent report = AppRule.awaitNextActivity(3);
        // The reopened main screen gets the open_report extra and is then expected to show the
        // Report tab's timeline.
        assertEquals("open_report", report.getStringExtra("extra"));
        MainActivity again = AppRule.open(report);
        // The wait lets the reopened tab load the closed evaluation before its texts are read.
        AppRule.settle(1500);
        assertEquals("Report submitted", ((TextView) again.findViewById(R.id.tv_timeline_submitted_message)).getText().toString());
        assertEquals("12345", ((TextView) again.findViewById(R.id.tvOdometerValue)).getText().toString());
    }
}
