/*
 * Change-password form. The three field texts go to the view model exactly as typed; this screen
 * does not compare them. Progress maps to BaseActivity's loading view, errors to an alert, and
 * success to a toast followed by closing the screen.
 */
package com.norlanex.core.change_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.norlanex.R
import com.norlanex.base.BaseActivity
import com.norlanex.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Change-password screen (Account tab): current password, new password twice.
 */
class ChangePasswordActivity : BaseActivity(), ChangePasswordView {
    /**
     * Koin builds the view model lazily, with this screen wrapped in ChangePasswordArgs, on the
     * first click.
     */
    private val viewModel: ChangePasswordViewModel by inject { parametersOf(ChangePasswordArgs(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        findViewById<Button>(R.id.btn_change_password).setOnClickListener {
            viewModel.changePassword(
                findViewById<EditText>(R.id.et_old_password).text.toString(),
                findViewById<EditText>(R.id.et_new_password).text.toString(),
                findViewById<EditText>(R.id.et_confirm_password).text.toString()
            )
        }
    }

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    /**
     * An alert, not a toast, so the user sees the message before editing again.
     */
    override fun showError(message: String) =
        UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent)

    override fun onPasswordChanged() {
        UiUtils.showToast(this, getString(R.string.password_changed))
        // Returns to the caller once the server accepts the change.
        finish()
    }

    /**
     * The companion is named launcher, so Java callers write
     * ChangePasswordActivity.launcher.start(context).
     */
    companion object launcher {
        fun start(context: Context) = context.startActivity(Intent(context, ChangePasswordActivity::class.java))
    }
}
