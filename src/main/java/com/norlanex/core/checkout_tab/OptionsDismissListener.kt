/*
 * Closes the dialog whose button was pressed, for the decline menu's cancel button.
 */
package com.norlanex.core.checkout_tab

import android.content.DialogInterface

internal object OptionsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
