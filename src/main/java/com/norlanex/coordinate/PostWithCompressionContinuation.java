/*
 * Holds the paused state of the uploader's postAllCoordinates call. On resume, invokeSuspend saves
 * the delivered value and calls that method again with this frame, which then restores its step
 * and spilled values from these fields.
 */
package com.norlanex.coordinate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.norlanex.data.repository.coordinate.CoordinateRepositoryImpl",
   f = "CoordinateRepositoryImpl.kt",
   l = {105, 109},
   m = "postWithCompression"
)
final class PostWithCompressionContinuation extends ContinuationImpl {
   Object result;
   // Step index to continue from; its sign bit marks a resumed call.
   int label;
   // Four slots carry local values across the two suspension points.
   Object spilledI;
   Object spilledJ;
   Object spilledK;
   Object spilledL;
   final CoordinateUploader uploader;

   PostWithCompressionContinuation(CoordinateUploader uploader, Continuation completion) {
      super(completion);
      this.uploader = uploader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed so the suspend method continues from this frame.
      this.label |= Integer.MIN_VALUE;
      return this.uploader.postAllCoordinates(null, this);
   }
}
