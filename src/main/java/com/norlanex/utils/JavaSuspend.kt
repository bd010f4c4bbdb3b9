package com.norlanex.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Calls from Kotlin a suspending method declared in Java, whose last parameter is the
 * continuation: awaitSuspend { api.postX(a, b, it) }.
 */
suspend inline fun <T> awaitSuspend(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { call(it) }
