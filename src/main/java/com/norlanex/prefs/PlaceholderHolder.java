/*
 * Declares an empty final class with no fields or methods.
 */
package com.norlanex.prefs;

public final class PlaceholderHolder {
}
