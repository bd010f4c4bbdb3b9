/*
 * Supplies the app's UID to NetworkUsageReporter's Lazy by reading the reporter's context
 * application info when first invoked. invoke returns it boxed as an Integer.
 */
package com.norlanex.format;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UidProvider extends Lambda implements Function0 {
   final NetworkUsageReporter this$0;

   UidProvider(NetworkUsageReporter reporter) {
      super(0);
      this.this$0 = reporter;
   }

   public final int getUid() {
      return NetworkUsageReporter.access$getContext$p(this.this$0).getApplicationInfo().uid;
   }

   @Override
   public Object invoke() {
      return this.getUid();
   }
}
