/*
 * Expands or collapses the reporting-removal section. It passes that header's toggle icon and the
 * removal detail layout to the fragment's toggleSection.
 */
package com.norlanex.core.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlanex.binding.CalendarTimelineBinding;

final class RemovalToggleClickListener implements View.OnClickListener {

    /**
     * The binding is captured when the listener is built, so the listener must be rebuilt if the
     * fragment inflates a new binding.
     */
    final CalendarTimelineBinding binding;

    final EvaluationFragment fragment;

    RemovalToggleClickListener(CalendarTimelineBinding calendarTimelineBinding, EvaluationFragment evaluationFragment) {
        this.binding = calendarTimelineBinding;
        this.fragment = evaluationFragment;
    }

    @Override
    public final void onClick(View view) {
        EvaluationFragment evaluationFragment = this.fragment;
        ImageView imageView = this.binding.reportingRemovalHeader.ivToggle;
        LinearLayout linearLayout = this.binding.reportingRemovalDetailLayout;
        EvaluationFragment.toggleSection(evaluationFragment, imageView, linearLayout);
    }
}
