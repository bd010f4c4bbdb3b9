/*
 * Expands or collapses the reporting section. It passes the reporting header's toggle icon and its
 * detail layout to the fragment's toggleSection.
 */
package com.norlanex.core.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlanex.binding.CalendarTimelineBinding;

final class ReportingToggleClickListener implements View.OnClickListener {

    /**
     * The binding is captured when the listener is built, so the listener must be rebuilt if the
     * fragment inflates a new binding.
     */
    final CalendarTimelineBinding binding;

    final EvaluationFragment fragment;

    ReportingToggleClickListener(CalendarTimelineBinding calendarTimelineBinding, EvaluationFragment evaluationFragment) {
        this.binding = calendarTimelineBinding;
        this.fragment = evaluationFragment;
    }

    @Override
    public final void onClick(View view) {
        EvaluationFragment evaluationFragment = this.fragment;
        ImageView imageView = this.binding.reportingHeader.ivToggle;
        LinearLayout linearLayout = this.binding.reportingDetailLayout;
        EvaluationFragment.toggleSection(evaluationFragment, imageView, linearLayout);
    }
}
