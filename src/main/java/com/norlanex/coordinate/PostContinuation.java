/*
 * Holds the paused state of the uploader's postFirstCoordinate call. When the awaited work
 * finishes, invokeSuspend stores the outcome and re-enters that method with this object, so it
 * carries on from the saved step.
 */
package com.norlanex.coordinate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.norlanex.data.repository.coordinate.CoordinateRepositoryImpl",
   f = "CoordinateRepositoryImpl.kt",
   l = {58, 71, 75},
   m = "post"
)
final class PostContinuation extends ContinuationImpl {
   Object result;
   // Records which suspension point to continue from; the sign bit set on resume tells a
   // continuing call from a fresh one.
   int label;
   // These slots keep local values alive across suspensions.
   Object spilledI;
   Object spilledJ;
   Object spilledK;
   Object spilledL;
   final CoordinateUploader uploader;

   PostContinuation(CoordinateUploader uploader, Continuation completion) {
      super(completion);
      this.uploader = uploader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed so the suspend method continues from this frame.
      this.label |= Integer.MIN_VALUE;
      return this.uploader.postFirstCoordinate(null, this);
   }
}
