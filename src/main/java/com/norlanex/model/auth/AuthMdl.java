/*
 * Holds the fields of a JSON authentication payload: a user name and email, two boolean flags, an
 * access and refresh token pair, and a nested MartAuthMdl object. Each field maps to its JSON key
 * through @SerializedName and carries @Expose, so a Gson instance set to require @Expose still
 * reads and writes all seven. Instances are plain mutable holders with one getter and one setter
 * per field and no checks.
 */
package com.norlanex.model.auth;

import com.norlanex.model.MartAuthMdl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization of an instance also needs MartAuthMdl to be
 * serializable whenever stickmart is non-null, or writing fails with NotSerializableException.
 */
public final class AuthMdl implements Serializable {

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "email")
    private String email;

    @Expose
    @SerializedName(value = "assigment")
    private boolean assigment;

    @Expose
    @SerializedName(value = "first_login")
    private boolean first_login;

    /**
     * The Java field name differs from the JSON key here; the annotation value, not the field
     * name, decides which key is matched.
     */
    @Expose
    @SerializedName(value = "access_token")
    private String accessToken;

    @Expose
    @SerializedName(value = "refresh_token")
    private String refreshToken;

    @Expose
    @SerializedName(value = "stickmart")
    private MartAuthMdl stickmart;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final boolean getAssigment() {
        return this.assigment;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean getFirst_login() {
        return this.first_login;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final MartAuthMdl getStickmart() {
        return this.stickmart;
    }

    public final void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAssigment(final boolean assigment) {
        this.assigment = assigment;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final void setFirst_login(final boolean first_login) {
        this.first_login = first_login;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setStickmart(final MartAuthMdl stickmart) {
        this.stickmart = stickmart;
    }

}
