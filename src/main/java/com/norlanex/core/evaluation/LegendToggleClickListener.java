/*
 * Expands or collapses the legend section. It hands the header's toggle icon and the legend detail
 * grid to the fragment's shared toggleSection routine.
 */
package com.norlanex.core.evaluation;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.norlanex.binding.CalendarTimelineBinding;
import com.norlanex.binding.SelectionStatusBinding;

final class LegendToggleClickListener implements View.OnClickListener {

    /**
     * Captured at construction, so this listener acts on the binding it was attached with, not one
     * read at click time.
     */
    final CalendarTimelineBinding binding;

    final EvaluationFragment fragment;

    LegendToggleClickListener(CalendarTimelineBinding calendarTimelineBinding, EvaluationFragment evaluationFragment) {
        this.binding = calendarTimelineBinding;
        this.fragment = evaluationFragment;
    }

    @Override
    public final void onClick(View view) {
        EvaluationFragment evaluationFragment = this.fragment;
        ImageView imageView = this.binding.legendHeader.ivToggle;
        SelectionStatusBinding selectionStatusBinding = this.binding.legendDetail;
        // The grid is the root view of the nested legendDetail binding.
        GridLayout grid = selectionStatusBinding.getRoot();
        EvaluationFragment.toggleSection(evaluationFragment, imageView, grid);
    }
}
