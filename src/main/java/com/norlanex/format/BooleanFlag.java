package com.norlanex.format;

/**
 * Process-wide switch kept in a static field, so every reference shares one value, which starts
 * false.
 */
public final class BooleanFlag {
   private static boolean enabled;
   public static final BooleanFlag INSTANCE = new BooleanFlag();

   private BooleanFlag() {
   }

   public final boolean getEnabled() {
      return enabled;
   }

   public final void setEnabled(boolean value) {
      enabled = value;
   }
}
