/*
 * Orders CheckInMdl objects by device timestamp through Kotlin's compareValues, which places a
 * null timestamp before any non-null one. The type parameter is never checked: compare casts both
 * arguments, so anything other than a CheckInMdl throws ClassCastException. The remaining
 * overrides only forward to Comparator.super, so chaining such as reversed() or thenComparing
 * behaves like any Comparator.
 */
package com.norlanex.prefs;

import com.norlanex.model.CheckInMdl;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CheckInTimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object obj, Object obj2) {
        // getDeviceTimestamp yields a String (CoordinateRepository assigns it to one), so the
        // order is lexicographic: "9" sorts after "10".
        return ComparisonsKt.compareValues(((CheckInMdl) obj).getDeviceTimestamp(), ((CheckInMdl) obj2).getDeviceTimestamp());
    }

    /**
     * These overrides forward to Comparator's default methods.
     */
    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
