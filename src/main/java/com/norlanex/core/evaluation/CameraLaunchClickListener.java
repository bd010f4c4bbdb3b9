/*
 * Dialog button handler that moves from the odometer screen to the camera evaluation screen. It
 * passes the chosen evaluation type as an intent extra, then finishes the current activity and
 * dismisses the dialog.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norlanex.core.camera.CameraEvaluationActivity;

final class CameraLaunchClickListener implements DialogInterface.OnClickListener {
    final EvaluationOdometerActivity activity;
    final EvaluationType callback;

    CameraLaunchClickListener(EvaluationOdometerActivity evaluationOdometerActivity, EvaluationType evaluationType) {
        this.activity = evaluationOdometerActivity;
        this.callback = evaluationType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity;
        CameraEvaluationActivity.Companion companion = CameraEvaluationActivity.Companion;
        // The intent is built with the context from splitties appCtx but started from the
        // activity.
        Intent intent = new Intent(splitties.init.AppCtxKt.getAppCtx(), companion.getKlass());
        CameraEvaluationActivity.EvalTypeArgs injector = companion.getExtrasSpec();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The extras spec writes into whichever bundle is current. The bundle is attached before
        // setEvalType and detached in finally, so the shared spec is left unbound even if the
        // write throws.
        try {
            injector.setCurrentBundle(extras);
            injector.setEvalType(this.callback);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        } finally {
            injector.setCurrentBundle(null);
        }
        // The bundle filled above reaches the intent only here, because it was created or obtained
        // separately from the intent.
        intent.replaceExtras(extras);
        context.startActivity(intent);
        this.activity.finish();
        dialog.dismiss();
    }
}
