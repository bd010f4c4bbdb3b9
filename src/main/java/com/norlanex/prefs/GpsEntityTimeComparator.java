/*
 * Orders GpsEntity rows by rowId, largest first, and CoordinateRepository.getValidCoordinates
 * relies on this to return its list newest first. Both arguments are cast to GpsEntity regardless
 * of T. Because compareValues places null first and the arguments are swapped, a null rowId, if
 * any, sorts after non-null ones.
 */
package com.norlanex.prefs;

import com.norlanex.data.local.room.GpsEntity;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class GpsEntityTimeComparator<T> implements Comparator<T> {
    // Newest row first
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed swapped, so the order is the reverse of what ComparisonsKt.compareValues gives for
        // (obj, obj2).
        return ComparisonsKt.compareValues(((GpsEntity) obj2).getRowId(), ((GpsEntity) obj).getRowId());
    }

    /**
     * These overrides forward to Comparator's default methods.
     */
    @Override
    public Comparator reversed() {
        // reversed() of this comparator yields ascending order: rowIds 9, 5 become 5, 9.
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
