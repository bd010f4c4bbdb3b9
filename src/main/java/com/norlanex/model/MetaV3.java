/*
 * Gson-mapped bean with two boxed Integer ids, keyed first_id and last_id but held in fields named
 * firstChatId and lastChatId, and a primitive unreadCount.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MetaV3 implements Serializable {
    @Expose
    @SerializedName("first_id")
    private Integer firstChatId;

    @Expose
    @SerializedName("last_id")
    private Integer lastChatId;

    @Expose
    @SerializedName("unreadCount")
    private int unreadCount;

    /**
     * Starts both ids at 0 rather than null, so a fresh object reads 0 until it is set;
     * unreadCount also starts at 0 as a primitive. The setters can still store null in either id.
     */
    public MetaV3() {
        Integer zero = Integer.valueOf(0);
        this.firstChatId = zero;
        this.lastChatId = zero;
    }

    public final Integer getFirstChatId() {
        return this.firstChatId;
    }

    public final Integer getLastChatId() {
        return this.lastChatId;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final void setFirstChatId(Integer firstChatId) {
        this.firstChatId = firstChatId;
    }

    public final void setLastChatId(Integer lastChatId) {
        this.lastChatId = lastChatId;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
