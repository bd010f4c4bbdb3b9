package com.norlanex.core.evaluation;

import android.view.View;

/**
 * Switches the evaluation tabs to the history view. The binding is read at click time.
 */
final class HistoryButtonClickListener implements View.OnClickListener {

  final EvaluationFragment fragment;

  HistoryButtonClickListener(EvaluationFragment evaluationFragment) {
    this.fragment = evaluationFragment;
  }

  @Override
  public final void onClick(View view) {
    EvaluationFragment.getBinding(this.fragment).evaluationTabs.showHistory();
  }
}
