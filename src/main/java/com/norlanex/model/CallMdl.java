/*
 * Carries four strings (access token, capability token, identity and token) that Gson maps from
 * snake_case keys to camel-case fields. Renaming a Java field leaves the wire format unchanged as
 * long as its @SerializedName stays.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so all four token strings travel with any Java-serialized copy of an
 * instance.
 */
public final class CallMdl implements Serializable {
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("capability_token")
    private String capabilityToken;
    @Expose
    @SerializedName("identity")
    private String identity;
    @Expose
    @SerializedName("token")
    private String token;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getCapabilityToken() {
        return this.capabilityToken;
    }

    public final String getIdentity() {
        return this.identity;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setCapabilityToken(String capabilityToken) {
        this.capabilityToken = capabilityToken;
    }

    public final void setIdentity(String identity) {
        this.identity = identity;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
