/*
 * Holds a token string and a user string, each exposed to Gson under its own name, with plain
 * getters and setters and no checks, so either may be null.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MartAuthMdl implements Serializable{
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("user")
    private String user;

    public final String getToken() {
        return this.token;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
