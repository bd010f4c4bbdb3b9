package com.norlanex.core.camera;

/**
 * A fixed route. getKlass() always returns CameraEvaluationActivity and getExtrasSpec() returns the navigator given
 * to the constructor.
 */
public final class CameraRouter implements splitties.intents.ActivityIntentSpec<CameraEvaluationActivity, CameraEvaluationActivity.EvalTypeArgs> {
    private final Class<CameraEvaluationActivity> activityClass = CameraEvaluationActivity.class;
    private final CameraEvaluationActivity.EvalTypeArgs navigator;

    public CameraRouter(CameraEvaluationActivity.EvalTypeArgs navigator) {
        this.navigator = navigator;
    }

    @Override
    public Class<CameraEvaluationActivity> getKlass() {
        return this.activityClass;
    }

    @Override
    public CameraEvaluationActivity.EvalTypeArgs getExtrasSpec() {
        return this.navigator;
    }
}
