package com.norlanex.core.evaluation;

import androidx.activity.ComponentActivity;

/**
 * Builds the n.b.b.a.b value from the activity, which is passed as both arguments.
 */
public final class ActivityKoinLazy extends j.f0.d.n_2<n.b.b.a.b> implements j.f0.c.a_2<n.b.b.a.b> {
    final ComponentActivity activity;

    public ActivityKoinLazy(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final n.b.b.a.b b() {
        n.b.b.a.a_2 companion = n.b.b.a.b.c;
        ComponentActivity activity = this.activity;
        return companion.a(activity, activity);
    }
}
