package com.norlanex.prefs;

import com.norlanex.model.CheckInMdl;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders CheckInMdl items by their deviceTimestamp strings, compared unparsed.
 */
public final class CheckInTimestampComparator<T> implements Comparator<T>, j$.util.Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Unlike GpsEntityTimeComparator, the arguments keep their given order here.
        return ComparisonsKt.compareValues(((CheckInMdl) obj).getDeviceTimestamp(), ((CheckInMdl) obj2).getDeviceTimestamp());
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
