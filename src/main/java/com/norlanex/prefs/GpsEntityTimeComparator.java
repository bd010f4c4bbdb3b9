package com.norlanex.prefs;

import com.norlanex.data.local.room.GpsEntity;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders GpsEntity rows by rowId. The casts throw ClassCastException if the list holds any other
 * type.
 */
public final class GpsEntityTimeComparator<T> implements Comparator<T>, j$.util.Comparator {
    // Newest row first
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed swapped, so the order is the reverse of what a_2.a gives for
        // (obj, obj2).
        return ComparisonsKt.compareValues(((GpsEntity) obj2).getRowId(), ((GpsEntity) obj).getRowId());
    }

    /**
     * These overrides forward to the Comparator$_CC defaults so the class also satisfies
     * j$.util.Comparator.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
