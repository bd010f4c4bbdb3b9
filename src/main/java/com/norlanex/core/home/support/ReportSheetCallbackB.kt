package com.norlanex.core.home.support

import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class ReportSheetCallbackB : TapTargetSequence.Listener {
    override fun onSequenceStep(lastTarget: TapTarget, button: Boolean) {}

    override fun onSequenceFinish() {

        MainActivity.navigateTo(R.id.action_report)
    }

    /**
     * Only a cancel clears the first-open flag; finishing navigates without clearing it, and a step
     * does nothing.
     */
    override fun onSequenceCanceled(lastTarget: TapTarget) {
        AppPrefs.setFirstOpen(false)
    }

}
