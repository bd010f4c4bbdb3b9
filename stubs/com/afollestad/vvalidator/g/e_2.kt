/*
 * Stand-in for VValidator's FormResult (com.afollestad:vvalidator, not served), under the shrunk
 * name g.e_2: b() tells whether every field passed.
 */
package com.afollestad.vvalidator.g

class e_2(private val errorCount: Int) {
    fun b(): Boolean = errorCount == 0
}
