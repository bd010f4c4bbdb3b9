package com.norlanex.core.emergency

import android.content.DialogInterface

/**
 * Stateless OK listener for the add-validation dialog. A single object serves every dialog shown.
 */
internal object NoOpDialogListenerA : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The button only dismisses the dialog
    }
}
