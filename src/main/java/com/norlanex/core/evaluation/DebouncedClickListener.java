/*
 * Runs the fragment's action only when at least interval milliseconds have passed since the last
 * handled click, and drops faster repeat clicks.
 */
package com.norlanex.core.evaluation;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;
    final long interval;
    final EvaluationFragment fragment;

    public DebouncedClickListener(long interval, EvaluationFragment evaluationFragment) {
        this.interval = interval;
        this.fragment = evaluationFragment;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < this.interval) {
            return;
        }
        EvaluationFragment.handleActionClick(this.fragment);
        // Stamped after the action, so with interval 1000 and a handled click at 5000, a click at
        // 5600 is ignored.
        this.lastClickTime = SystemClock.elapsedRealtime();
    }
}
