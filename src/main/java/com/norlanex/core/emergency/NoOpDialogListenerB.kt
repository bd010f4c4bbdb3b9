package com.norlanex.core.emergency

import android.content.DialogInterface

/**
 * Stateless OK listener for the edit-validation dialog. A single object serves every dialog shown.
 */
internal object NoOpDialogListenerB : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The button only dismisses the dialog
    }
}
