package com.norlanex.core.home.support

import com.norlanex.R
import com.norlanex.core.main.MainActivity
import com.norlanex.prefs.AppPrefs
import g.g.b.f_2
import g.g.b.h_2

class ReportSheetCallbackB : h_2 {
    override fun b(lastTarget: f_2, button: Boolean) {}

    override fun a() {

        MainActivity.navigateTo(R.id.action_report)
    }

    /**
     * Only c clears the first-open flag; a navigates without clearing it, and b does nothing.
     */
    override fun c(lastTarget: f_2) {
        AppPrefs.setFirstOpen(false)
    }

}
