package com.norlanex.base

/**
 * The only value, so identity equality is enough.
 */
object LoadingResult : Resource<Nothing>() {
    @JvmField val instance: LoadingResult = this
}
