/*
 * Shows the reminder as a dialog over an otherwise empty activity. The activity finishes as soon
 * as the dialog is dismissed, whether by either button or by back.
 */
package com.norlanex.services

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.norlanex.R
import com.norlanex.core.main.MainActivity

/**
 * The reminder the evaluation workers pop up: reporting now opens the Report tab.
 */
class DialogPopUpReporting : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_ACTIVITY_CLEAR_TOP brings back a MainActivity already in the task and clears the
        // screens above it. The "open_report" extra is what asks it for the Report tab.
        AlertDialog.Builder(this)
            .setTitle(R.string.app_name)
            .setMessage(R.string.notif_report)
            .setPositiveButton(R.string.popup_report_now) { _, _ ->
                startActivity(Intent(this, MainActivity::class.java)
                    .putExtra("extra", "open_report")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
            .setNegativeButton(R.string.popup_report_later, null)
            .setOnDismissListener { finish() }
            .show()
    }
}
