package com.norlanex.core.register

/**
 * The full name field needs the same re-check as the e-mail field.
 */
typealias FullNameWatcher = EmailWatcher
