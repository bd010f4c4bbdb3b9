/*
 * Holds device permission flags that Gson maps from JSON: phone calls, phone state, contacts,
 * external storage read and write, location and camera.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PermissionMdl {

    /**
     * Every flag is a boxed Boolean with three possible states: true, false, or null when the key
     * is missing or null. Unboxing a null flag, as in if (getCamera()), throws
     * NullPointerException.
     */
    @SerializedName("call_phone")
    @Expose
    private Boolean callPhone;
    @SerializedName("read_phone_state")
    @Expose
    private Boolean readPhoneState;
    @SerializedName("read_contacts")
    @Expose
    private Boolean readContacts;
    /**
     * readExternal and writeExternal map to "read_external_storage" and "write_external_storage";
     * because the Java names are shorter than the keys, a search for the JSON key finds only the
     * annotation.
     */
    @SerializedName("read_external_storage")
    @Expose
    private Boolean readExternal;
    @SerializedName("write_external_storage")
    @Expose
    private Boolean writeExternal;
    @SerializedName("location")
    @Expose
    private Boolean location;
    @SerializedName("camera")
    @Expose
    private Boolean camera;

    public final Boolean getCallPhone() {
        return this.callPhone;
    }

    public final void setCallPhone(Boolean callPhone) {
        this.callPhone = callPhone;
    }

    public final Boolean getReadPhoneState() {
        return this.readPhoneState;
    }

    public final void setReadPhoneState(Boolean readPhoneState) {
        this.readPhoneState = readPhoneState;
    }

    public final Boolean getReadContacts() {
        return this.readContacts;
    }

    public final void setReadContacts(Boolean readContacts) {
        this.readContacts = readContacts;
    }

    public final Boolean getReadExternal() {
        return this.readExternal;
    }

    public final void setReadExternal(Boolean readExternal) {
        this.readExternal = readExternal;
    }

    public final Boolean getWriteExternal() {
        return this.writeExternal;
    }

    public final void setWriteExternal(Boolean writeExternal) {
        this.writeExternal = writeExternal;
    }

    public final Boolean getLocation() {
        return this.location;
    }

    public final void setLocation(Boolean location) {
        this.location = location;
    }

    public final Boolean getCamera() {
        return this.camera;
    }

    public final void setCamera(Boolean camera) {
        this.camera = camera;
    }

}
