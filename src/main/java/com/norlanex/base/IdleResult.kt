package com.norlanex.base

/**
 * The only value, so identity equality is enough.
 */
object IdleResult : Resource<Nothing>() {
    @JvmField val instance: IdleResult = this
}
