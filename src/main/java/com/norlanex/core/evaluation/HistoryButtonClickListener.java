package com.norlanex.core.evaluation;

import android.view.View;

/**
 * Scrolls the calendar forward one month. The binding is read at click time.
 */
final class HistoryButtonClickListener implements View.OnClickListener {

  final EvaluationFragment fragment;

  HistoryButtonClickListener(EvaluationFragment evaluationFragment) {
    this.fragment = evaluationFragment;
  }

  @Override
  public final void onClick(View view) {
    EvaluationFragment.getBinding(this.fragment).eventCalendar.scrollRight();
  }
}
