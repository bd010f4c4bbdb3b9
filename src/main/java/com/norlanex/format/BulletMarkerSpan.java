/*
 * Empty span type whose only role is its position, which marks where an open list item began.
 */
package com.norlanex.format;

public final class BulletMarkerSpan {
}
