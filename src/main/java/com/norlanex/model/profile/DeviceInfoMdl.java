/*
 * Bundles a device's identifiers, hardware details, network state and app version into one object
 * that Gson turns to or from JSON under the snake_case keys in the annotations. Every field is a
 * nullable String or Boolean with a plain getter and setter, so the object is filled one setter at
 * a time and nothing checks that any field was set. When written out by a default Gson, fields
 * still null are left out of the JSON rather than sent as null.
 */
package com.norlanex.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeviceInfoMdl implements Serializable {
    @SerializedName(value = "token")
    @Expose()
    private String token;
    @SerializedName(value = "network")
    @Expose()
    private String network;
    @SerializedName(value = "operator")
    @Expose()
    private String operator;
    @SerializedName(value = "android_id")
    @Expose()
    private String androidId;
    /**
     * The JSON key is "aaid" while the Java name differs, so code reading the raw JSON must use
     * the key from the annotation, not the field name.
     */
    @SerializedName(value = "aaid")
    @Expose()
    private String advertisingId;
    @SerializedName(value = "product")
    @Expose()
    private String product;
    /**
     * A plain String here, unlike the nested brand object in MasterDataMdl, so the two are not
     * interchangeable.
     */
    @SerializedName(value = "brand")
    @Expose()
    private String brand;
    @SerializedName(value = "device")
    @Expose()
    private String device;
    @SerializedName(value = "manufacture")
    @Expose()
    private String manufacture;
    @SerializedName(value = "hardware")
    @Expose()
    private String hardware;
    @SerializedName(value = "serial")
    @Expose()
    private String serial;
    /**
     * Kept as the text given; nothing here parses or compares it as a version number.
     */
    @SerializedName(value = "release")
    @Expose()
    private String release;
    /**
     * The two connection flags are separate Booleans, so both can be true, both false, or either
     * null when unset; no rule here ties them to each other or to the network field.
     */
    @SerializedName(value = "wifi_connection")
    @Expose()
    private Boolean wifiConnection;
    @SerializedName(value = "mobile_connection")
    @Expose()
    private Boolean mobileConnection;
    @SerializedName(value = "app_version")
    @Expose()
    private String appVersion;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getNetwork() {
        return network;
    }

    public final void setNetwork(String network) {
        this.network = network;
    }

    public final String getOperator() {
        return operator;
    }

    public final void setOperator(String operator) {
        this.operator = operator;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public final String getAdvertisingId() {
        return advertisingId;
    }

    public final void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public final String getProduct() {
        return product;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final String getDevice() {
        return device;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final String getManufacture() {
        return manufacture;
    }

    public final void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public final String getHardware() {
        return hardware;
    }

    public final void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public final String getSerial() {
        return serial;
    }

    public final void setSerial(String serial) {
        this.serial = serial;
    }

    public final String getRelease() {
        return release;
    }

    public final void setRelease(String release) {
        this.release = release;
    }

    public final Boolean getWifiConnection() {
        return wifiConnection;
    }

    public final void setWifiConnection(Boolean wifiConnection) {
        this.wifiConnection = wifiConnection;
    }

    public final Boolean getMobileConnection() {
        return mobileConnection;
    }

    public final void setMobileConnection(Boolean mobileConnection) {
        this.mobileConnection = mobileConnection;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
