/*
 * Holds one location fix with its assignment, campaign, driver, vehicle and source data. It serves
 * as the row type of the gpsEntity table and as a Parcelable that can be passed between Android
 * components. GpsEntityInsertionAdapter reads it through the getters, and GpsEntityDaoImpl
 * rebuilds it from cursor columns with the full constructor. writeToParcel and GpsEntityCreator
 * must write and read the fields in the same order, with a 1/0 flag before each nullable number.
 * Equality and hashing cover all thirteen fields, including the row id.
 */
package com.norlanex.data.local.room;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GpsEntity implements Parcelable {
    /**
     * Null asks SQLite to assign the id on insert; rows returned by getEntities carry the stored
     * value.
     */
    private Integer _id;
    /**
     * Kept non-null by the constructor and setter, which matches the NOT NULL column. The content
     * of the string is not checked.
     */
    private String device_timestamp;
    private String assignment_id;
    private String campaign_id;
    private String driver_id;

    private String app_version;
    private String vehicle_class;
    /**
     * Primitive, so never null; stored in the NOT NULL REAL columns and written to the parcel
     * without a flag.
     */
    private double latitude;
    private double longitude;

    /**
     * Optional: null is stored as SQL NULL and parcelled as a lone 0 flag.
     */
    private Double speed;
    private Double heading;
    /**
     * Stored as INTEGER 1 or 0 and read back as true for any non-zero value.
     */
    private boolean mock_location;

    /**
     * Non-null, like device_timestamp and app_version, matching the NOT NULL text column.
     */
    private String source;

    public GpsEntity(Integer _id, String device_timestamp, String assignment_id, String campaign_id, String driver_id, String app_version, String vehicle_class,
                     double latitude, double longitude, Double speed, Double heading, boolean mock_location, String source) {
        // Only these three references are checked, matching the three NOT NULL text columns. A
        // null here throws before any field is assigned.
        Intrinsics.checkNotNullParameter(device_timestamp, "device_timestamp");
        Intrinsics.checkNotNullParameter(app_version, "app_version");
        Intrinsics.checkNotNullParameter(source, "source");
        this._id = _id;
        this.device_timestamp = device_timestamp;
        this.assignment_id = assignment_id;
        this.campaign_id = campaign_id;
        this.driver_id = driver_id;
        this.app_version = app_version;
        this.vehicle_class = vehicle_class;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.heading = heading;
        this.mock_location = mock_location;
        this.source = source;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public GpsEntity(Integer rowId, String deviceTimestamp, String assignmentId, String campaignId, String driverId, String appVersion, String vehicleClass, double latitude, double longitude, Double speed, Double heading, boolean mockLocation, String source, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 4097 sets bits 1 and 4096, giving a null rowId and source "" with every other
        // argument as passed. Bit 1 yields null, not 0, so SQLite assigns a new rowid to each
        // such entity on insert.
        this((defaultsMask & 1) != 0 ? null : rowId, (defaultsMask & 2) != 0 ? "" : deviceTimestamp, (defaultsMask & 4) != 0 ? null : assignmentId, (defaultsMask & 8) != 0 ? null : campaignId, (defaultsMask & 16) != 0 ? null : driverId, (defaultsMask & 32) != 0 ? "" : appVersion, (defaultsMask & 64) != 0 ? null : vehicleClass, (defaultsMask & 128) != 0 ? 0.0D : latitude, (defaultsMask & 256) != 0 ? 0.0D : longitude, (defaultsMask & 512) != 0 ? null : speed, (defaultsMask & 1024) != 0 ? null : heading, (defaultsMask & 2048) != 0 ? false : mockLocation, (defaultsMask & 4096) != 0 ? "" : source);
    }

    public final String getAppVersion() {
        return this.app_version;
    }

    public final String getAssignmentId() {
        return this.assignment_id;
    }

    public final String getCampaignId() {
        return this.campaign_id;
    }

    public final String getDeviceTimestamp() {
        return this.device_timestamp;
    }

    public final String getDriverId() {
        return this.driver_id;
    }

    public final Double getHeading() {
        return this.heading;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final boolean isMockLocation() {
        return this.mock_location;
    }

    public final String getSource() {
        return this.source;
    }

    public final Double getSpeed() {
        return this.speed;
    }

    public final String getVehicleClass() {
        return this.vehicle_class;
    }

    public final Integer getRowId() {
        return this._id;
    }

    /**
     * The setters for app version, device timestamp and source reject null with the same check as
     * the constructor. This keeps an entity insertable into the NOT NULL columns after it is
     * mutated.
     */
    public final void setAppVersion(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.app_version = value;
    }

    public final void setAssignmentId(String value) {
        this.assignment_id = value;
    }

    public final void setCampaignId(String value) {
        this.campaign_id = value;
    }

    public final void setDeviceTimestamp(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.device_timestamp = value;
    }

    public final void setDriverId(String value) {
        this.driver_id = value;
    }

    public final void setHeading(Double value) {
        this.heading = value;
    }

    public final void setLatitude(double value) {
        this.latitude = value;
    }

    public final void setLongitude(double value) {
        this.longitude = value;
    }

    public final void setMockLocation(boolean value) {
        this.mock_location = value;
    }

    public final void setSource(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.source = value;
    }

    public final void setSpeed(Double value) {
        this.speed = value;
    }

    public final void setVehicleClass(String value) {
        this.vehicle_class = value;
    }

    public final void setRowId(Integer value) {
        this._id = value;
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<GpsEntity> CREATOR = new GpsEntityCreator();

    public String toString() {
        return "GpsEntity(_id=" + this._id + ", device_timestamp=" + this.device_timestamp + ", assignment_id=" + this.assignment_id + ", campaign_id=" + this.campaign_id + ", driver_id=" + this.driver_id + ", app_version=" + this.app_version + ", vehicle_class=" + this.vehicle_class + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", speed=" + this.speed + ", heading=" + this.heading + ", mock_location=" + this.mock_location + ", source=" + this.source + ")";
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting null as 0.
     * Double.hashCode agrees with the Double.compare used by equals, so 0.0 and -0.0 hash
     * differently, just as equals treats them as unequal.
     */
    public int hashCode() {
        int result = this._id != null ? this._id.hashCode() : 0;
        result = result * 31 + (this.device_timestamp != null ? this.device_timestamp.hashCode() : 0);
        result = result * 31 + (this.assignment_id != null ? this.assignment_id.hashCode() : 0);
        result = result * 31 + (this.campaign_id != null ? this.campaign_id.hashCode() : 0);
        result = result * 31 + (this.driver_id != null ? this.driver_id.hashCode() : 0);
        result = result * 31 + (this.app_version != null ? this.app_version.hashCode() : 0);
        result = result * 31 + (this.vehicle_class != null ? this.vehicle_class.hashCode() : 0);
        result = result * 31 + Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        result = result * 31 + (this.speed != null ? this.speed.hashCode() : 0);
        result = result * 31 + (this.heading != null ? this.heading.hashCode() : 0);
        result = result * 31 + (this.mock_location ? 1 : 0);
        return result * 31 + (this.source != null ? this.source.hashCode() : 0);
    }

    /**
     * Compares all thirteen fields, row id included. A fix inserted with a null id therefore does
     * not equal the same fix read back with its assigned id. Coordinates use Double.compare, so
     * NaN equals NaN and 0.0 differs from -0.0.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GpsEntity) {
                GpsEntity entity = (GpsEntity) other;
                if (Intrinsics.areEqual(this._id, entity._id) && Intrinsics.areEqual(this.device_timestamp, entity.device_timestamp) && Intrinsics.areEqual(this.assignment_id, entity.assignment_id) && Intrinsics.areEqual(this.campaign_id, entity.campaign_id) && Intrinsics.areEqual(this.driver_id, entity.driver_id) && Intrinsics.areEqual(this.app_version, entity.app_version) && Intrinsics.areEqual(this.vehicle_class, entity.vehicle_class) && Double.compare(this.latitude, entity.latitude) == 0 && Double.compare(this.longitude, entity.longitude) == 0 && Intrinsics.areEqual(this.speed, entity.speed) && Intrinsics.areEqual(this.heading, entity.heading) && this.mock_location == entity.mock_location && Intrinsics.areEqual(this.source, entity.source)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel format that GpsEntityCreator reads back. Reordering or adding
     * a field needs the same change there. Example: speed null and heading 90.0 write int 0, then
     * int 1 followed by double 90.0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer rowId = this._id;
        // A nullable Integer is written as flag 1 followed by the value, or as a lone 0.
        if (rowId != null) {
            parcel.writeInt(1);
            parcel.writeInt(rowId);
        } else {
            parcel.writeInt(0);
        }

        // writeString accepts null for the optional strings, so they need no flag.
        parcel.writeString(this.device_timestamp);
        parcel.writeString(this.assignment_id);
        parcel.writeString(this.campaign_id);
        parcel.writeString(this.driver_id);
        parcel.writeString(this.app_version);
        parcel.writeString(this.vehicle_class);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        Double value = this.speed;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.heading;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value);
        } else {
            parcel.writeInt(0);
        }

        // A boolean is written as int 1 or 0, and the reader maps any non-zero value to true.
        parcel.writeInt(this.mock_location ? 1 : 0);
        parcel.writeString(this.source);
    }

    public static final class GpsEntityCreator implements Creator<GpsEntity> {
        @Override
        public GpsEntity createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so these reads consume the parcel in the
            // order writeToParcel wrote it. Each nullable number reads its flag first and reads
            // the value only when the flag is non-zero. A null string for a non-null parameter
            // makes the constructor throw.
            return new GpsEntity(in.readInt() != 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readDouble(),
                    in.readDouble(),
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0,
                    in.readString());
        }

        @Override
        public GpsEntity[] newArray(int size) {
            // Parcel uses this to allocate typed arrays; every element starts as null.
            return new GpsEntity[size];
        }
    }
}
