/*
 * Wraps one date string from the "date" JSON key and builds a display title by formatting that
 * string in UTC through the shared DateFormatterHolder.dateUtils helper. The date must be set
 * before getTitle is called, since every read of the field goes through Intrinsics.checkNotNull.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.utils.date.DateFormatterHolder;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AssetsEvaluationMdl implements Serializable {
    @Expose
    @SerializedName("date")
    private String date;

    public final String getDate() {
        return this.date;
    }

    // Shows a single day when both formatted ends match, otherwise "start - end".
    public final String getTitle() {
        // Pattern with the day name, two-digit day and short month, used for every formatted piece
        // of the title.
        String str = "EEEE, dd MMM";
        String date = this.date;
        // Intrinsics.checkNotNull throws a NullPointerException when date is null, so getTitle
        // fails on an unset date before any formatting happens.
        Intrinsics.checkNotNull(date);
        String formatDateUtc = DateFormatterHolder.dateUtils.formatDateUtc(date, str);
        String date1 = this.date;
        Intrinsics.checkNotNull(date1);
        String formatDateUtc2 = DateFormatterHolder.dateUtils.formatDateUtc(date1, str);
        String str2 = this.date;
        boolean sameDay = Intrinsics.areEqual(formatDateUtc, formatDateUtc2);
        // Both outer branches return the same kind of text for a given sameDay value, and each one
        // rereads and rechecks the field before formatting.
        if (str2 == null) {
            if (sameDay) {
                String date3 = this.date;
                Intrinsics.checkNotNull(date3);
                return DateFormatterHolder.dateUtils.formatDateUtc(date3, str);
            }
            String date3 = this.date;
            Intrinsics.checkNotNull(date3);
            String start = DateFormatterHolder.dateUtils.formatDateUtc(date3, str);
            String date4 = this.date;
            Intrinsics.checkNotNull(date4);
            // The range form joins the two formatted values with a space, a hyphen and a space.
            return start + " - " + DateFormatterHolder.dateUtils.formatDateUtc(date4, str);
        } else if (sameDay) {
            String date3 = this.date;
            Intrinsics.checkNotNull(date3);
            return DateFormatterHolder.dateUtils.formatDateUtc(date3, str);
        } else {
            String date3 = this.date;
            Intrinsics.checkNotNull(date3);
            String start = DateFormatterHolder.dateUtils.formatDateUtc(date3, str);
            String date4 = this.date;
            Intrinsics.checkNotNull(date4);
            return start + " - " + DateFormatterHolder.dateUtils.formatDateUtc(date4, str);
        }
    }

    public final void setDate(String date) {
        this.date = date;
    }
}
