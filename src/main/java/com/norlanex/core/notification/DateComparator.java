/*
 * Parses each element's getDate() text with pattern yyyy-MM-dd HH:mm:ss and converts it to epoch
 * seconds in the system default zone. It then compares those seconds with the arguments swapped.
 * Every element must be a NotificationDetailMdl, or the cast throws.
 */
package com.norlanex.core.notification;

import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import java.time.ZoneId;

import java.util.Comparator;

// Orders notifications from newest to oldest
public final class DateComparator<T> implements Comparator<T>
{
    @Override
    public final int compare(final T t, final T t2) {
        final DateUtils dateFormatterHolder = DateFormatterHolder.DateParser;
        // Example: if t is at 100 s and t2 at 200 s, compareValues(200, 100) is positive, so t
        // sorts after the later t2.
        return kotlin.comparisons.ComparisonsKt.compareValues(dateFormatterHolder.parseLocalDateTime(((NotificationDetailMdl)t2).getDate(), "yyyy-MM-dd HH:mm:ss").atZone(ZoneId.systemDefault()).toEpochSecond(), dateFormatterHolder.parseLocalDateTime(((NotificationDetailMdl)t).getDate(), "yyyy-MM-dd HH:mm:ss").atZone(ZoneId.systemDefault()).toEpochSecond());
    }
}
