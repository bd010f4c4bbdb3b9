package com.norlanex.coordinate

interface CoordinateSubmitter {
  /**
   * Kotlin suspend signature: the result is delivered through completion, or returned directly if
   * the call never suspends.
   */
  suspend fun submitCoordinateData()

  suspend fun postCoordinate() = submitCoordinateData()
}
