/*
 * Checks the removal path. When the backend asks for the stickers back, the Report tab's start
 * button opens a dialog. That dialog's removal button must start onboarding with
 * EvaluationType.REMOVAL and a removal title. requireRemoval runs before openReportTab so that the
 * tab loads with that state.
 */
package com.norlanex.core.evaluation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An evaluation that asks for the stickers back is reported as a removal. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationRemovalTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void stickerRemovalOpensTheRemovalOnboarding() throws Exception {
        Backend.requireRemoval(AppRule.EMAIL);
        MainActivity main = ReportSteps.openReportTab(app);
        main.findViewById(R.id.frameButton).performClick();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the one the
        // start button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_report_evaluation_removal).performClick();

        Intent intent = AppRule.awaitNextActivity(3);
        // The type travels as the serializable evalType extra, and the onboarding title must match
        // it.
        assertEquals(EvaluationType.REMOVAL, intent.getSerializableExtra("evalType"));
        Activity onboarding = AppRule.open(intent);
        assertEquals("Removal reporting", ((TextView) onboarding.findViewById(R.id.tv_title)).getText().toString());
    }
}
