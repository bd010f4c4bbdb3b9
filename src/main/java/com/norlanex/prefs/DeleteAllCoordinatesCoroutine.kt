/*
 * Exposes deleteCoordinates as a suspend function taking a scope; the scope is ignored and the
 * deletion runs directly.
 */
package com.norlanex.prefs

import kotlinx.coroutines.CoroutineScope

class DeleteAllCoordinatesCoroutine (private val helper: CoordinateRepository) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        helper.deleteCoordinates()
    }

}
