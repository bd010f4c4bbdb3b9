package com.norlanex.utils

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment

/**
 * A plain non-cancelable progress spinner shown while a screen waits for its data.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AppCompatDialog(requireContext()).apply { setContentView(ProgressBar(context)) }
    }
}
