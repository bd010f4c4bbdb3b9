package com.norlanex.coordinate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CoordinateSubmitter {
  /**
   * Kotlin suspend signature: the result is delivered through completion, or returned directly if
   * the call never suspends.
   */
  Object submitCoordinateData(Continuation<? super Unit> completion);
}
