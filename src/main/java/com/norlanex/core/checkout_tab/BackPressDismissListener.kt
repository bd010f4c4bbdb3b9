/*
 * Closes the dialog whose button was pressed, for the back-press cancel button.
 */
package com.norlanex.core.checkout_tab

import android.content.DialogInterface

internal object BackPressDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
