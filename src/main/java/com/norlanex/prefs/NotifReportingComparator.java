/*
 * Orders NotifReportingMdl objects by ascending id, and NotifReportingRepository.getAllReports
 * sorts its result list with it. The ids are unboxed for the greater and less checks, so a null id
 * throws NullPointerException. The remaining overrides only forward to Comparator's default
 * methods, so reversed() gives descending ids.
 */
package com.norlanex.prefs;

import com.norlanex.model.NotifReportingMdl;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public class NotifReportingComparator implements Comparator<NotifReportingMdl> {
    public NotifReportingComparator(NotifReportingRepository repository) {}

    @Override
    public int compare(NotifReportingMdl notifReportingMdl, NotifReportingMdl newNotifReportingMdl) {
        // Ids 3 and 8 give -1, so 3 comes first; 8 and 3 give 1; when neither is greater or less,
        // the result is 0.
        if (notifReportingMdl.getId() > newNotifReportingMdl.getId())
            return 1;

        else if (notifReportingMdl.getId() < newNotifReportingMdl.getId())
            return -1;

        else
            return notifReportingMdl.getId().equals(newNotifReportingMdl.getId()) ? 0 : 0;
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
