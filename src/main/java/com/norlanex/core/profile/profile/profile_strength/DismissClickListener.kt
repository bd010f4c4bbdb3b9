/*
 * A shared click listener that dismisses its dialog whatever button was pressed, and ignores a
 * null dialog.
 */
package com.norlanex.core.profile.profile.profile_strength

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }
}
