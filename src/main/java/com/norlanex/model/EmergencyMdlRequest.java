/*
 * Request body with a name and phone number, where the field phone_number is written under the
 * JSON key "phoneNumber". The no-argument constructor passes through the mask-based constructor,
 * which leaves both values null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmergencyMdlRequest {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phoneNumber")
    private String phone_number;

    public EmergencyMdlRequest() {
        // Mask 3 is binary 11, so bits 1 and 2 are both set, and name and phone_number both become
        // null.
        this(null, null, 3, null);
    }

    public EmergencyMdlRequest(String name, String phone_number) {
        this.name = name;
        this.phone_number = phone_number;
    }

    // Default-argument constructor: each set bit of mask replaces that argument with null.
    public EmergencyMdlRequest(String name, String phone_number, int mask, DefaultConstructorMarker marker) {
        // marker is never read, and only the mask decides which arguments are kept.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : phone_number);
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone_number() {
        return this.phone_number;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
