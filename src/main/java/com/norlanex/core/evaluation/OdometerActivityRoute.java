/*
 * Pairs EvaluationOdometerActivity's class with its extras holder as a splitties
 * ActivityIntentSpec. Intent helpers can then build a launch intent for that screen and write
 * extras through the given holder.
 */
package com.norlanex.core.evaluation;

public final class OdometerActivityRoute implements splitties.intents.ActivityIntentSpec<EvaluationOdometerActivity, EvaluationOdometerActivity.ExtrasHolder> {
    private final Class<EvaluationOdometerActivity> activityClass = EvaluationOdometerActivity.class;
    private final EvaluationOdometerActivity.ExtrasHolder extras;

    public OdometerActivityRoute(EvaluationOdometerActivity.ExtrasHolder extras) {
        this.extras = extras;
    }

    @Override
    public Class<EvaluationOdometerActivity> getKlass() {
        return this.activityClass;
    }

    @Override
    public EvaluationOdometerActivity.ExtrasHolder getExtrasSpec() {
        return this.extras;
    }
}
