/*
 * Carries name, email and google_id as a JSON body, with each field mapped to its key by
 * @SerializedName. It can be built empty, with all three values, or through the mask constructor,
 * which nulls the chosen arguments before delegating to the three-argument constructor.
 */
package com.norlanex.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialLoginRequest {

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "email")
    private String email;

    @Expose
    @SerializedName(value = "google_id")
    private String googleId;

    public SocialLoginRequest() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments become null whatever values are
        // passed.
        this(null, null, null, 7, null);
    }

    public SocialLoginRequest(final String name, final String email, final String googleId) {
        this.name = name;
        this.email = email;
        this.googleId = googleId;
    }

    // Each set bit in mask replaces the matching argument with its default (null)
    public SocialLoginRequest(final String name, final String email, final String googleId, final int mask, final DefaultConstructorMarker marker) {
        // Example: mask 2 with (a, b, c) gives name a, email null, googleId c; the marker argument
        // is never read.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? null : googleId);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGoogleId() {
        return this.googleId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final void setGoogleId(final String googleId) {
        this.googleId = googleId;
    }

    public final void setName(final String name) {
        this.name = name;
    }

}
