package com.norlanex.core.change_password

import com.norlanex.base.BaseView

/**
 * The change-password screen as ChangePasswordViewModel reports to it.
 */
interface ChangePasswordView : BaseView {
    fun onPasswordChanged()
}
