/*
 * Immutable chat message record built entirely through its constructor, with no Gson annotations
 * and no setters. Every field except timestamp is final.
 */
package com.norlanex.model;

import java.io.Serializable;

public final class ChatMdl implements Serializable {
    private final String date;
    private final int id;
    private final String id_driver;
    private final String message;
    private final String message_status;
    private final String message_type;
    private final String mime_type;
    /**
     * It is not a constructor parameter and has no setter in this class, so getTimestamp returns
     * null on any instance made through the constructor.
     */
    private String timestamp;

    /**
     * Argument order differs from field order: message and date come before the status, type and
     * mime fields, and id_driver comes last, so positional calls must follow this signature.
     */
    public ChatMdl(int id, String message, String date, String message_status, String message_type, String mime_type, String id_driver) {
        this.id = id;
        this.message = message;
        this.date = date;
        this.message_status = message_status;
        this.message_type = message_type;
        this.mime_type = mime_type;
        this.id_driver = id_driver;
    }

    public final String getDate() {
        return this.date;
    }

    public final int getId() {
        return this.id;
    }

    public final String getId_driver() {
        return this.id_driver;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessage_status() {
        return this.message_status;
    }

    public final String getMessage_type() {
        return this.message_type;
    }

    public final String getMime_type() {
        return this.mime_type;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }
}
