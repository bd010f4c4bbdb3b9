/*
 * Holds one process-wide boolean in a static field, so every accessor on the single INSTANCE (also
 * reachable as SyncState) reads or writes the same value, which starts as false.
 */
package com.norlanex.format;

public final class BooleanFlag {
   private static boolean enabled;
   public static final BooleanFlag INSTANCE = new BooleanFlag();
   public static final BooleanFlag SyncState = INSTANCE;

   private BooleanFlag() {
   }

   public final boolean getEnabled() {
      return enabled;
   }

   public final void setEnabled(boolean value) {
      enabled = value;
   }

   public final boolean get() {
      return getEnabled();
   }

   public final void set(boolean value) {
      setEnabled(value);
   }
}
