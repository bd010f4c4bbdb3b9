/*
 * Enumeration of two constants, FitToParent and NoBlank, with no fields or behaviour.
 */
package com.norlanex.format;

public enum FitMode {
   FitToParent,
   NoBlank
}
