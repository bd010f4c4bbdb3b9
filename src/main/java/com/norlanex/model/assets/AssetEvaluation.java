/*
 * Models one asset evaluation read from JSON: a code, a uuid, an image URL, an AssetCategoryMdl,
 * and start and end dates kept as raw strings. getTitle turns the two dates into a display label
 * through the shared DateUtils instance from DateFormatterHolder. Both dates must therefore be set
 * before getTitle is called.
 */
package com.norlanex.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import java.io.Serializable;
import java.util.Objects;

public final class AssetEvaluation implements Serializable {
    @SerializedName("category")
    @Expose
    private AssetCategoryMdl category;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * endDate and startDate use camelCase keys, unlike image_url beside them, and stay unparsed
     * until getTitle formats them.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("uuid")
    @Expose
    private String uuid;

    public final AssetCategoryMdl getCategory() {
        return this.category;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    /**
     * Builds a label from startDate and endDate, each formatted in UTC as weekday name, two-digit
     * day and short month. If either date is null, it throws NullPointerException at
     * requireNonNull, after both are passed to Timber.d.
     */
    public final String getTitle() {
        timber.log.Timber.d("startDate " + this.startDate);
        timber.log.Timber.d("endDate " + this.endDate);
        // The formatter is read from a static field on each call, so every evaluation shares the
        // one DateUtils object.
        DateUtils dateUtils = DateFormatterHolder.dateUtils;
        String startDate = this.startDate;
        Objects.requireNonNull(startDate);
        String startDateFormatter = dateUtils.formatDateUtc(startDate, "EEEE, dd MMM");
        String endDate = this.endDate;
        Objects.requireNonNull(endDate);
        // Same day: a single date, otherwise a "start - end" range
        String title;
        // The comparison works on the formatted text, not on the instants, so two times that print
        // the same weekday, day and month count as one date.
        if (Objects.equals(startDateFormatter, dateUtils.formatDateUtc(endDate, "EEEE, dd MMM"))) {
            title = dateUtils.formatDateUtc(startDate, "EEEE, dd MMM");
        } else {
            // formatDateUtc runs three times on the same-day branch and four times on this range
            // branch, because each side is formatted again here.
            title = dateUtils.formatDateUtc(startDate, "EEEE, dd MMM") + " - " + dateUtils.formatDateUtc(endDate, "EEEE, dd MMM");
        }
        return title;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setCategory(AssetCategoryMdl category) {
        this.category = category;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
