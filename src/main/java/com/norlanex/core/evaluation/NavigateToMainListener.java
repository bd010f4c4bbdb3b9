/*
 * Dialog button handler that opens MainActivity from the odometer screen, then finishes that
 * screen and dismisses the dialog, so back navigation no longer returns to the odometer screen.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.norlanex.core.main.MainActivity;

final class NavigateToMainListener implements DialogInterface.OnClickListener {
    final EvaluationOdometerActivity activity;

    NavigateToMainListener(com.norlanex.core.evaluation.EvaluationOdometerActivity evaluationOdometerActivity) {
        this.activity = evaluationOdometerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity;
        context.startActivity(new Intent(context, MainActivity.class));
        this.activity.finish();
        dialog.dismiss();
    }
}
