package com.norlanex.prefs;

import com.norlanex.model.NotifReportingMdl;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Sorts reports by ascending id. The repository argument is accepted but not kept.
 */
public class NotifReportingComparator implements Comparator<NotifReportingMdl>, j$.util.Comparator {
    public NotifReportingComparator(NotifReportingRepository repository) {}

    @Override
    public int compare(NotifReportingMdl notifReportingMdl, NotifReportingMdl newNotifReportingMdl) {
        // The ids are compared with > and <, which unboxes them, so a null id throws
        // NullPointerException. Every path after these two checks returns 0, so equal ids tie.
        if (notifReportingMdl.getId() > newNotifReportingMdl.getId())
            return 1;

        else if (notifReportingMdl.getId() < newNotifReportingMdl.getId())
            return -1;

        else
            return notifReportingMdl.getId().equals(newNotifReportingMdl.getId()) ? 0 : 0;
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
