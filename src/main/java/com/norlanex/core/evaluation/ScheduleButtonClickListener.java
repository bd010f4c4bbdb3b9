package com.norlanex.core.evaluation;

import android.view.View;

/**
 * Scrolls the calendar back one month. The binding is read at click time.
 */
final class ScheduleButtonClickListener implements View.OnClickListener {

  final EvaluationFragment fragment;

  ScheduleButtonClickListener(EvaluationFragment evaluationFragment) {
    this.fragment = evaluationFragment;
  }

  @Override
  public final void onClick(View view) {
    EvaluationFragment.getBinding(this.fragment).eventCalendar.scrollLeft();
  }
}
