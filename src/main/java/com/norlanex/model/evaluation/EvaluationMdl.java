/*
 * Represents one evaluation record read from JSON: its period as start_date and end_date strings,
 * submission, verification and rejection flags with their timestamp strings, an odometer reading,
 * a number, photos and asset evaluations. getStartDateTime and getEndDateTime parse the period
 * strings with the pattern yyyy-MM-dd HH:mm:ss, and isNowEvalTime compares the current time
 * against both. getTitle and getReportingDate format the same two strings through the shared
 * DateFormatterHolder.DateParser, collapsing to one date when start and end format identically.
 * Both formatting methods need startDate and endDate to be set.
 */
package com.norlanex.model.evaluation;

import com.norlanex.model.assets.AssetEvaluation;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class EvaluationMdl implements Serializable {

    @SerializedName(value = "submitted_at")
    private String submittedDate;

    @SerializedName(value = "start_date")
    private String startDate;

    @SerializedName(value = "end_date")
    private String endDate;

    @SerializedName(value = "status")
    private boolean status;

    @SerializedName(value = "verified")
    private boolean verified;

    @SerializedName(value = "verified_at")
    private String verifiedDate;

    @SerializedName(value = "must_remove")
    private boolean mustRemove;

    @SerializedName(value = "rejected")
    private boolean rejected;

    @SerializedName(value = "rejected_at")
    private String rejectedDate;

    @SerializedName(value = "uuid")
    private String uuid;

    @SerializedName(value = "odometer")
    private int odometer;

    /**
     * Boxed with a default of 0, which holds only when the key is absent and the object came from
     * the no-arg constructor; an explicit JSON null or setNumber(null) makes it null.
     */
    @SerializedName(value = "number")
    private Integer number = 0;

    /**
     * Starts empty so callers can iterate without a null check, unless a setter or a JSON null
     * replaces it.
     */
    @SerializedName(value = "photos")
    private List<PhotosMdl> photos = new ArrayList();

    @SerializedName(value = "asset_evaluations")
    private List<AssetEvaluation> assetEvaluations = new ArrayList();

    public final List<AssetEvaluation> getAssetEvaluations() {
        return this.assetEvaluations;
    }

    // Falls back to the current time when the end date is missing or malformed
    public final LocalDateTime getEndDateTime() {
        LocalDateTime startDateTime;
        try {
            // The pattern needs a space between date and time and includes seconds; a value with a
            // T separator, no seconds or a zone suffix fails to parse and takes the fallback.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            startDateTime = LocalDateTime.parse(this.endDate, formatter);
        } catch (Exception e) {
            // A null endDate also lands here, because parse rejects null text with a
            // NullPointerException, which is caught as Exception.
            startDateTime = LocalDateTime.now();
        }
        return startDateTime;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final boolean getMustRemove() {
        return this.mustRemove;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final int getOdometer() {
        return this.odometer;
    }

    public final List<PhotosMdl> getPhotos() {
        return this.photos;
    }

    public final boolean getRejected() {
        return this.rejected;
    }

    public final String getRejectedDate() {
        return this.rejectedDate;
    }

    /**
     * Builds a short period label: formats start and end with the same pattern and returns just
     * the start when both come out equal, otherwise start, a spaced dash and end. Throws
     * NullPointerException through checkNotNull if either date string is null, before any
     * formatting.
     */
    public final String getReportingDate() {
        timber.log.Timber.d("startDate " + this.startDate);
        timber.log.Timber.d("endDate " + this.endDate);
        DateUtils dateUtils = DateFormatterHolder.DateParser;
        String start = this.startDate;
        Intrinsics.checkNotNull(start);
        String startFormatted = dateUtils.formatDate(start, "dd MMM‘yy");
        String end = this.endDate;
        Intrinsics.checkNotNull(end);
        // Equality is tested on the formatted text, not on parsed values, so two timestamps on the
        // same calendar day but at different times give a single label as long as the pattern
        // omits the time.
        if (Intrinsics.areEqual(startFormatted, dateUtils.formatDate(end, "dd MMM‘yy"))) {
            String startForLog = this.startDate;
            Intrinsics.checkNotNull(startForLog);
            timber.log.Timber.d("betweenDate " + dateUtils.formatDate(startForLog, "dd MMM‘yy"));
            String startForResult = this.startDate;
            Intrinsics.checkNotNull(startForResult);
            return dateUtils.formatDate(startForResult, "dd MMM‘yy");
        }
        // The builder's text is used only for the debug log below; the returned label is formatted
        // again from the fields.
        StringBuilder sb = new StringBuilder();
        String startForLog = this.startDate;
        Intrinsics.checkNotNull(startForLog);
        sb.append(dateUtils.formatDate(startForLog, "‘dd MMM‘yy"));
        sb.append(" - ");
        String endForLog = this.endDate;
        Intrinsics.checkNotNull(endForLog);
        sb.append(dateUtils.formatDate(endForLog, "dd MMM‘yy"));
        timber.log.Timber.d("betweenDate " + sb.toString());
        String startForRange = this.startDate;
        Intrinsics.checkNotNull(startForRange);
        String rangeStart = dateUtils.formatDate(startForRange, "dd MMM‘yy");
        String endForRange = this.endDate;
        Intrinsics.checkNotNull(endForRange);
        // Example: if start and end format to two different strings s and e, the result is s + " -
        // " + e; if they format equal, the branch above returns s alone.
        return rangeStart + " - " + dateUtils.formatDate(endForRange, "dd MMM‘yy");
    }

    // Falls back to the current time when the start date is missing or malformed
    public final LocalDateTime getStartDateTime() {
        LocalDateTime startDateTime;
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // Same pattern as getEndDateTime, so both ends of the period must share one textual
            // format for isNowEvalTime to compare them.
            startDateTime = LocalDateTime.parse(this.startDate, formatter);
        } catch (Exception e) {
            startDateTime = LocalDateTime.now();
        }
        return startDateTime;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final String getSubmittedDate() {
        return this.submittedDate;
    }

    /**
     * Builds the heading label the same way as getReportingDate but with the weekday, day and
     * month pattern, returning one label when start and end give the same text; a null start or
     * end date throws NullPointerException.
     */
    public final String getTitle() {
        timber.log.Timber.d("startDate " + this.startDate);
        timber.log.Timber.d("endDate " + this.endDate);
        DateUtils dateUtils = DateFormatterHolder.DateParser;
        String start = this.startDate;
        Intrinsics.checkNotNull(start);
        String startFormatted = dateUtils.formatDate(start, "EEEE, dd MMM");
        String end = this.endDate;
        Intrinsics.checkNotNull(end);
        if (Intrinsics.areEqual(startFormatted, dateUtils.formatDate(end, "EEEE, dd MMM"))) {
            String startForLog = this.startDate;
            Intrinsics.checkNotNull(startForLog);
            timber.log.Timber.d("betweenDate " + dateUtils.formatDate(startForLog, "EEEE, dd MMM"));
            String startForResult = this.startDate;
            Intrinsics.checkNotNull(startForResult);
            return dateUtils.formatDate(startForResult, "EEEE, dd MMM");
        }
        StringBuilder sb = new StringBuilder();
        String startForLog = this.startDate;
        Intrinsics.checkNotNull(startForLog);
        sb.append(dateUtils.formatDate(startForLog, "EEEE, dd MMM"));
        sb.append(" - ");
        String endForLog = this.endDate;
        Intrinsics.checkNotNull(endForLog);
        sb.append(dateUtils.formatDate(endForLog, "EEEE, dd MMM"));
        // The logged text matches the returned value here, since both halves use the same pattern.
        timber.log.Timber.d("betweenDate " + sb.toString());
        String startForRange = this.startDate;
        Intrinsics.checkNotNull(startForRange);
        String rangeStart = dateUtils.formatDate(startForRange, "EEEE, dd MMM");
        String endForRange = this.endDate;
        Intrinsics.checkNotNull(endForRange);
        return rangeStart + " - " + dateUtils.formatDate(endForRange, "EEEE, dd MMM");
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final boolean getVerified() {
        return this.verified;
    }

    public final String getVerifiedDate() {
        return this.verifiedDate;
    }

    /**
     * True only when the current moment is strictly after the parsed start and strictly before the
     * parsed end; a moment equal to either bound returns false.
     */
    public final boolean isNowEvalTime() {
        try {
            // now is taken before the start is parsed, so a missing or malformed start falls back
            // to an equal or later LocalDateTime.now(), isAfter is false and the method returns
            // false.
            LocalDateTime now = LocalDateTime.now();
            if (now.isAfter(getStartDateTime())) {
                if (now.isBefore(getEndDateTime())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public final void setAssetEvaluations(final List<AssetEvaluation> assetEvaluations) {
        this.assetEvaluations = assetEvaluations;
    }

    public final void setEndDate(final String endDate) {
        this.endDate = endDate;
    }

    public final void setMustRemove(final boolean mustRemove) {
        this.mustRemove = mustRemove;
    }

    public final void setNumber(final Integer number) {
        this.number = number;
    }

    public final void setOdometer(final int odometer) {
        this.odometer = odometer;
    }

    public final void setPhotos(final List<PhotosMdl> photos) {
        this.photos = photos;
    }

    public final void setRejected(final boolean rejected) {
        this.rejected = rejected;
    }

    public final void setRejectedDate(final String rejectedDate) {
        this.rejectedDate = rejectedDate;
    }

    public final void setStartDate(final String startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(final boolean status) {
        this.status = status;
    }

    public final void setSubmittedDate(final String submittedDate) {
        this.submittedDate = submittedDate;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public final void setVerified(final boolean verified) {
        this.verified = verified;
    }

    public final void setVerifiedDate(final String verifiedDate) {
        this.verifiedDate = verifiedDate;
    }

}
