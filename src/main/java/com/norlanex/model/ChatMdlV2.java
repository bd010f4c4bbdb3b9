/*
 * Holds one chat event with a driver id, numeric id, message and type, mapped by Gson from
 * "driver_id", "id", "message" and "type". Nothing here restricts the values of type.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChatMdlV2 implements Serializable {
    @Expose
    @SerializedName("driver_id")
    private String driverId;
    /**
     * Starts at 0, so a new instance or JSON without "id" yields 0 instead of null.
     */
    @Expose
    @SerializedName("id")
    private Integer id = 0;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("type")
    private String type;

    public final String getDriverId() {
        return this.driverId;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
