/*
 * Click handler that forwards any click to EvaluationOdometerActivity.onSubmitClick for the
 * captured activity, ignoring which view was clicked.
 */
package com.norlanex.core.evaluation;

import android.view.View;

final class OdometerFirstClickListener implements View.OnClickListener {
    final EvaluationOdometerActivity activity;

    OdometerFirstClickListener(EvaluationOdometerActivity evaluationOdometerActivity) {
        this.activity = evaluationOdometerActivity;
    }

    @Override
    public final void onClick(View view) {
        EvaluationOdometerActivity.onSubmitClick(this.activity);
    }
}
