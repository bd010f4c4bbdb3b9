package com.norlanex.base

/**
 * Success state carrying data; equality and hash depend on the data alone.
 */
data class SuccessResult<out T>(val data: T) : Resource<T>() {

    override fun toString(): String {
        return "Success(data=" + this.data + ")"
    }
}
