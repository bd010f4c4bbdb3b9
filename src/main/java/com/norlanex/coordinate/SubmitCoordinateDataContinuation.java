/*
 * Holds the paused state of the uploader's submitCoordinateData call. On resume it stores the
 * outcome, flags the step counter and re-enters that method with this frame as its continuation.
 */
package com.norlanex.coordinate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.norlanex.data.repository.coordinate.CoordinateRepositoryImpl",
   f = "CoordinateRepositoryImpl.kt",
   l = {36, 39, 41},
   m = "submitCoordinateData"
)
final class SubmitCoordinateDataContinuation extends ContinuationImpl {
   Object result;
   // Step to continue from; its sign bit marks a resumed call.
   int label;
   // The only local value kept across suspensions.
   Object spilledI;
   final CoordinateUploader uploader;

   SubmitCoordinateDataContinuation(CoordinateUploader uploader, Continuation completion) {
      super(completion);
      this.uploader = uploader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed so the suspend method continues from this frame.
      this.label |= Integer.MIN_VALUE;
      return this.uploader.submitCoordinateData(this);
   }
}
