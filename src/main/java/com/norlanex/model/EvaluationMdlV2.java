/*
 * Describes one evaluation for Gson: campaign and driver identifiers, two odometer fields, four
 * car-side strings, start and end date strings, and lists of add-ons and asset evaluations. The
 * constructor fills all of these, while id, createdOn and status are left for setters or
 * deserialization. The fields carry only @SerializedName, so a Gson set to exclude fields without
 * @Expose would skip them all. getTitle turns the two date strings into one display label through
 * the shared DateFormatterHolder.DateParser.
 */
package com.norlanex.model;

import com.google.gson.annotations.SerializedName;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EvaluationMdlV2 {
    @SerializedName("addons")
    private List<AddOnMdl> addons;
    /**
     * The Java field is asset_evaluations but the JSON key is assetEvaluations; the accessors
     * follow the field name.
     */
    @SerializedName("assetEvaluations")
    private List<AssetsMdl> asset_evaluations;
    @SerializedName("back_window")
    private String backWindow;
    @SerializedName("campaign_id")
    private String campaignId;
    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("front_car")
    private String frontCar;
    /**
     * Boxed, so id stays null until setId$app_release or deserialization sets it, while kmOdometer
     * and status are primitives and start at 0.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * kmOdometer is an int while odometer is a String, and nothing in this class relates the two.
     */
    @SerializedName("km_odometer")
    private int kmOdometer;
    @SerializedName("left_car")
    private String leftCar;
    @SerializedName("odometer")
    private String odometer;
    @SerializedName("right_car")
    private String rightCar;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("status")
    private int status;

    /**
     * campaignId, driverId and addons throw on null. The other eight reference arguments may be
     * null, although getTitle later throws if either date is null.
     */
    public EvaluationMdlV2(String campaignId, String driverId, int kmOdometer, String odometer, String backWindow, String frontCar, String leftCar, String rightCar, String startDate, String endDate, List<AddOnMdl> addons, List<AssetsMdl> asset_evaluations) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        Intrinsics.checkNotNullParameter(addons, "addons");
        this.campaignId = campaignId;
        this.driverId = driverId;
        this.kmOdometer = kmOdometer;
        this.odometer = odometer;
        this.backWindow = backWindow;
        this.frontCar = frontCar;
        this.leftCar = leftCar;
        this.rightCar = rightCar;
        this.startDate = startDate;
        this.endDate = endDate;
        this.addons = addons;
        this.asset_evaluations = asset_evaluations;
    }

    public final List<AddOnMdl> getAddons() {
        return this.addons;
    }

    public final List<AssetsMdl> getAsset_evaluations() {
        return this.asset_evaluations;
    }

    public final String getBackWindow() {
        return this.backWindow;
    }

    public final String getCampaignId() {
        return this.campaignId;
    }

    public final String getCreatedOn() {
        return this.createdOn;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getFrontCar() {
        return this.frontCar;
    }

    public final Integer getId$app_release() {
        return this.id;
    }

    public final int getKmOdometer() {
        return this.kmOdometer;
    }

    public final String getLeftCar() {
        return this.leftCar;
    }

    public final String getOdometer() {
        return this.odometer;
    }

    public final String getRightCar() {
        return this.rightCar;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final int getStatus() {
        return this.status;
    }

    // A single day when start and end fall on the same day, otherwise "start - end".
    public final String getTitle() {
        // Logs both raw date strings through Timber at debug level before any formatting.
        timber.log.Timber.d("startDate " + this.startDate);
        timber.log.Timber.d("endDate " + this.endDate);
        DateUtils dateUtils = DateFormatterHolder.DateParser;
        String startDate = this.startDate;
        // Throws if startDate is null; endDate is checked the same way below, so a title needs
        // both dates set.
        Intrinsics.checkNotNull(startDate);
        // The pattern keeps only weekday, day and short month, with no year or time, so two
        // timestamps on the same calendar day give equal strings and the same-day branch is taken.
        String startDay = dateUtils.formatParsedDate(startDate, "EEEE, dd MMM");
        String endDate = this.endDate;
        Intrinsics.checkNotNull(endDate);
        if (Intrinsics.areEqual(startDay, dateUtils.formatParsedDate(endDate, "EEEE, dd MMM"))) {
            // Formats startDate again rather than reusing startDay; the result is the same string.
            String sameDate = this.startDate;
            Intrinsics.checkNotNull(sameDate);
            return dateUtils.formatParsedDate(sameDate, "EEEE, dd MMM");
        }
        String rangeStart = this.startDate;
        Intrinsics.checkNotNull(rangeStart);
        String rangeStartDay = dateUtils.formatParsedDate(rangeStart, "EEEE, dd MMM");
        String rangeEnd = this.endDate;
        Intrinsics.checkNotNull(rangeEnd);
        // Example: a start on a Monday and an end on the following Wednesday give the two
        // weekday-day-month labels joined by space, hyphen, space.
        return rangeStartDay + " - " + dateUtils.formatParsedDate(rangeEnd, "EEEE, dd MMM");
    }

    public final void setAddons(List<AddOnMdl> addons) {
        // Keeps addons non-null, as the constructor does; asset_evaluations has no such check.
        Intrinsics.checkNotNullParameter(addons, "<set-?>");
        this.addons = addons;
    }

    public final void setAsset_evaluations(List<AssetsMdl> asset_evaluations) {
        this.asset_evaluations = asset_evaluations;
    }

    public final void setBackWindow(String backWindow) {
        this.backWindow = backWindow;
    }

    public final void setCampaignId(String campaignId) {
        Intrinsics.checkNotNullParameter(campaignId, "<set-?>");
        this.campaignId = campaignId;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public final void setDriverId(String driverId) {
        Intrinsics.checkNotNullParameter(driverId, "<set-?>");
        this.driverId = driverId;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setFrontCar(String frontCar) {
        this.frontCar = frontCar;
    }

    public final void setId$app_release(Integer id) {
        this.id = id;
    }

    public final void setKmOdometer(int kmOdometer) {
        this.kmOdometer = kmOdometer;
    }

    public final void setLeftCar(String leftCar) {
        this.leftCar = leftCar;
    }

    public final void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public final void setRightCar(String rightCar) {
        this.rightCar = rightCar;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
