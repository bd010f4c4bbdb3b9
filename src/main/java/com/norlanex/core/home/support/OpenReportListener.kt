package com.norlanex.core.home.support

import android.view.View
import com.norlanex.R
import com.norlanex.core.main.MainActivity

object OpenReportListener : View.OnClickListener {
    override fun onClick(view: View) {

        // Sets the start-evaluation prompt before navigating, so it is already true when
        // navigateTo runs.
        MainActivity.Companion.apply {
            showToastPrompt = true
            navigateTo(R.id.action_report)
        }
    }

}
