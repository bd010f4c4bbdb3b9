/*
 * Represents a chat message with a body, an optional attachment path and MIME type, an admin flag
 * and several time strings, all mapped by Gson from snake_case keys. The time strings are kept
 * raw, and only getTimestamp converts created_at to a number through
 * DateFormatterHolder.dateUtils.normalizeDateTime.
 */
package com.norlanex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norlanex.utils.date.DateFormatterHolder;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMdlV3 implements Serializable {
    @Expose
    @SerializedName("attachment_mime_type")
    private String attachmentMimeType;
    @Expose
    @SerializedName("attachment_path")
    private String attachmentPath;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("delivered_at")
    private String deliveredAt;
    /**
     * Defaults to 0, so a missing "id" reads as 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id = 0;
    /**
     * A primitive that is false when "is_admin" is absent; its accessors are isAdmin and setAdmin
     * rather than names built from the full field name.
     */
    @Expose
    @SerializedName("is_admin")
    private boolean isAdmin;
    @Expose
    @SerializedName("read_at")
    private String readAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public final String getAttachmentMimeType() {
        return this.attachmentMimeType;
    }

    public final String getAttachmentPath() {
        return this.attachmentPath;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDeliveredAt() {
        return this.deliveredAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getReadAt() {
        return this.readAt;
    }

    // Creation time in seconds since the epoch.
    public final long getTimestamp() {
        String createdAt = this.createdAt;
        // checkNotNull throws a NullPointerException when createdAt was never set, so call this
        // only on messages that have a creation time.
        Intrinsics.checkNotNull(createdAt);
        // The value from getTime() is divided by 1000 with long integer division, which truncates:
        // 1999 gives 1 and 2000 gives 2.
        return DateFormatterHolder.dateUtils.normalizeDateTime(createdAt).getTime() / ((long) 1000);
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final boolean isAdmin() {
        return this.isAdmin;
    }

    public final void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public final void setAttachmentMimeType(String attachmentMimeType) {
        this.attachmentMimeType = attachmentMimeType;
    }

    public final void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
