/*
 * Click handler that forwards any click to EvaluationOdometerActivity.onRetakeClick for the
 * captured activity, ignoring which view was clicked.
 */
package com.norlanex.core.evaluation;

import android.view.View;

final class OdometerSecondClickListener implements View.OnClickListener {
    final EvaluationOdometerActivity activity;

    OdometerSecondClickListener(EvaluationOdometerActivity evaluationOdometerActivity) {
        this.activity = evaluationOdometerActivity;
    }

    @Override
    public final void onClick(View view) {
        EvaluationOdometerActivity.onRetakeClick(this.activity);
    }
}
