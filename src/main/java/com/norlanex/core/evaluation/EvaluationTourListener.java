/*
 * Reacts to the tap-target tour. Finishing it navigates MainActivity to the profile destination,
 * cancelling it clears the first-open flag, and individual steps are ignored.
 */
package com.norlanex.core.evaluation;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.norlanex.R;
import com.norlanex.core.main.MainActivity;
import com.norlanex.prefs.AppPrefs;

public final class EvaluationTourListener implements TapTargetSequence.Listener {
  EvaluationTourListener() {
  }

  /**
   * Only navigates; the first-open flag is not changed on this path.
   */
  @Override public void onSequenceFinish() {
    MainActivity.Companion.navigateTo(R.id.action_profile);
  }

  @Override public void onSequenceCanceled(TapTarget lastTarget) {
    AppPrefs.INSTANCE.setFirstOpen(false);
  }

  @Override public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
  }
}
