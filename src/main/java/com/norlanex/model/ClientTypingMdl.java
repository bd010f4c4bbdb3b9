/*
 * Holds a typing notice with a driver id, message and name, mapped by Gson from "driver_id",
 * "message" and "name". ClientTypingRequestMdl wraps one of these under its "data" key.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ClientTypingMdl implements Serializable {
    @Expose
    @SerializedName("driver_id")
    private String driverId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("name")
    private String name;

    public final String getDriverId() {
        return this.driverId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
