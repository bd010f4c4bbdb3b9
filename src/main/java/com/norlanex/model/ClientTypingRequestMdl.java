/*
 * Wraps one ClientTypingMdl under the "data" key, so the typing fields sit one level down inside
 * "data" in the JSON.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ClientTypingRequestMdl implements Serializable {
    @Expose
    @SerializedName("data")
    private ClientTypingMdl data;

    public final ClientTypingMdl getData() {
        return this.data;
    }

    public final void setData(ClientTypingMdl data) {
        this.data = data;
    }
}
