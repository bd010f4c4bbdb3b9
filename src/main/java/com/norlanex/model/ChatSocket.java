/*
 * Holds the single channel string read from the "channel" JSON key; it is null until set.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChatSocket implements Serializable {
    @Expose
    @SerializedName("channel")
    private String channel;

    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }
}
