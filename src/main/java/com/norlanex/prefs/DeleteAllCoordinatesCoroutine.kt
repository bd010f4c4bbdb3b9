package com.norlanex.prefs

class DeleteAllCoordinatesCoroutine (private val helper: CoordinateRepository) {

    fun execute() {
        // Delegates entirely to the repository; any exception it throws reaches the caller
        // uncaught.
        helper.deleteCoordinates()
    }

}
