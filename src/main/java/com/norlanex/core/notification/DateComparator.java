package com.norlanex.core.notification;

import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import java.time.ZoneId;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

// Orders notifications from newest to oldest
public final class DateComparator<T> implements Comparator<T>, j$.util.Comparator
{
    /**
     * Both items must be NotificationDetailMdl or the casts throw. Dates are compared in whole
     * epoch seconds, so items within the same second compare as equal.
     */
    @Override
    public final int compare(final T t, final T t2) {
        final DateUtils dateFormatterHolder = DateFormatterHolder.DateParser;
        // t2 is passed first and t second, which gives the newest-first order; swap them for
        // oldest-first. Both dates are parsed on every comparison and read in the device's default
        // zone.
        return j.b0.a_2.a(DateUtils.parseLocalDateTimeDefault$default(dateFormatterHolder, ((NotificationDetailMdl)t2).getDate(), null, 2, null).l(ZoneId.systemDefault()).toEpochSecond(), DateUtils.parseLocalDateTimeDefault$default(dateFormatterHolder, ((NotificationDetailMdl)t).getDate(), null, 2, null).l(ZoneId.systemDefault()).toEpochSecond());
    }

    @Override
    public Comparator reversed() {
        // The default Comparator methods are forwarded to the j$ helpers so this class satisfies
        // both Comparator interfaces.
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
