/*
 * Immutable error result with a success flag, an optional code, a message and a list of strings.
 * The fields are final and set once through the constructors, and the class has no setters.
 */
package com.norlanex.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorMdl {
    private final Integer code;
    private final ArrayList<String> data;
    private final String message;
    private final boolean success;

    public ErrorMdl() {
        // Mask 15 is binary 1111, so every argument is replaced: success is false and code,
        // message and data are null.
        this(false, null, null, null, 15, null);
    }

    public ErrorMdl(boolean success, Integer code, String message, ArrayList<String> data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    // Default-argument constructor: each set bit of mask replaces that argument with its default.
    public ErrorMdl(boolean success, Integer code, String message, ArrayList data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? null : data);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final ArrayList<String> getData() {
        // Returns the stored list itself, so a caller that adds to it changes this object's data
        // even though the field is final.
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
