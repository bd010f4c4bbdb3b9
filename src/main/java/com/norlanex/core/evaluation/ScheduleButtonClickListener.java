package com.norlanex.core.evaluation;

import android.view.View;

/**
 * Switches the evaluation tabs to the schedule view. The binding is read at click time.
 */
final class ScheduleButtonClickListener implements View.OnClickListener {

  final EvaluationFragment fragment;

  ScheduleButtonClickListener(EvaluationFragment evaluationFragment) {
    this.fragment = evaluationFragment;
  }

  @Override
  public final void onClick(View view) {
    EvaluationFragment.getBinding(this.fragment).evaluationTabs.showSchedule();
  }
}
