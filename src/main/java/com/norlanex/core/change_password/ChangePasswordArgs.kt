package com.norlanex.core.change_password

/**
 * What ChangePasswordViewModel is built with (parameter 0 of its Koin definition): the screen it
 * reports to.
 */
class ChangePasswordArgs(val view: ChangePasswordView)
