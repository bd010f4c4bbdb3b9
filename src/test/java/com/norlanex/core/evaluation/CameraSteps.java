package com.norlanex.core.evaluation;

import android.app.Activity;

import com.norlanex.AppRule;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;

/** The way to the camera screen: Report tab, its start button and the onboarding's Continue. */
public final class CameraSteps {

    private CameraSteps() {
    }

    public static Activity openCamera(AppRule app) throws ClassNotFoundException {
        MainActivity main = ReportSteps.openReportTab(app);
        main.findViewById(R.id.frameButton).performClick();
        Activity onboarding = ReportSteps.open(AppRule.awaitNextActivity(3));
        onboarding.findViewById(R.id.btn_continue).performClick();
        return ReportSteps.open(AppRule.awaitNextActivity(3));
    }
}
