package com.norlanex.core.camera;

/**
 * A fixed route. a() always returns CameraEvaluationActivity and b() returns the navigator given
 * to the constructor.
 */
public final class CameraRouter implements o.f.a_2 {
    private final Class<CameraEvaluationActivity> activityClass = CameraEvaluationActivity.class;
    private final o.b.i_2 navigator;

    public CameraRouter(o.b.i_2 navigator) {
        this.navigator = navigator;
    }

    @Override
    public Class<CameraEvaluationActivity> a() {
        return this.activityClass;
    }

    @Override
    public o.b.i_2 b() {
        return this.navigator;
    }
}
