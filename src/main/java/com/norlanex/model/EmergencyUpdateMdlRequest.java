/*
 * Update request carrying a name, a phone number and a "_method" string, with phone_number written
 * under "phoneNumber". The other two constructors chain into the three-argument one, which is the
 * only place fields are set during construction.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmergencyUpdateMdlRequest {
    @Expose
    @SerializedName("_method")
    private String method;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phoneNumber")
    private String phone_number;

    public EmergencyUpdateMdlRequest() {
        // Mask 7 is binary 111, so all three arguments are replaced, and name, phone_number and
        // method all start null.
        this(null, null, null, 7, null);
    }

    public EmergencyUpdateMdlRequest(String name, String phone_number, String method) {
        this.name = name;
        this.phone_number = phone_number;
        this.method = method;
    }

    // Default-argument constructor: each set bit of mask replaces that argument with null.
    public EmergencyUpdateMdlRequest(String name, String phone_number, String method, int mask, DefaultConstructorMarker marker) {
        // With mask 5 (binary 101), name and method become null while phone_number keeps the value
        // passed in; marker is never read.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : phone_number, (mask & 4) != 0 ? null : method);
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone_number() {
        return this.phone_number;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
