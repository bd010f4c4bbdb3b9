/*
 * On any click of the view it is attached to, sets the given bottom sheet behavior's state to
 * STATE_COLLAPSED.
 */
package com.norlanex.core.home.support

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CollapseSheetListener(
    private val behavior: BottomSheetBehavior<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
    }

}
