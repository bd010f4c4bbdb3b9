package com.norlanex.core.evaluation;

/**
 * Route to EvaluationOdometerActivity. It always returns that class and the extras given at
 * construction.
 */
public final class OdometerActivityRoute implements o.f.a_2 {
    private final Class<EvaluationOdometerActivity> activityClass = EvaluationOdometerActivity.class;
    private final o.b.i_2 extras;

    public OdometerActivityRoute(o.b.i_2 extras) {
        this.extras = extras;
    }

    @Override
    public Class<EvaluationOdometerActivity> a() {
        return this.activityClass;
    }

    @Override
    public o.b.i_2 b() {
        return this.extras;
    }
}
