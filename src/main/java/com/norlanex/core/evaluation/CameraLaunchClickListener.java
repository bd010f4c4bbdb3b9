package com.norlanex.core.evaluation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norlanex.core.camera.CameraEvaluationActivity;

/**
 * Opens the camera screen with the chosen evaluation type, then finishes the odometer activity.
 */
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
        o.f.b companion = CameraEvaluationActivity.companion;
        // The intent is built with the context from splitties.init.a_2.b() but started from the
        // activity.
        Intent intent = new Intent(splitties.init.a_2.b(), companion.a());
        o.b.i_2 injector = companion.b();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The type is written only while the bundle is attached to the injector. finally detaches
        // it even if the write throws, before the extras are put on the intent.
        try {
            injector.e(extras);
            ((CameraEvaluationActivity.EvalTypeArgs) companion.b()).setEvalType(this.callback);
            j.y unit = kotlin.Unit.INSTANCE;
        } finally {
            injector.e(null);
        }
        intent.replaceExtras(extras);
        context.startActivity(intent);
        this.activity.finish();
        dialog.dismiss();
    }
}
