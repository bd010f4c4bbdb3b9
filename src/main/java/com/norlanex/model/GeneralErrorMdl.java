/*
 * Error result holding a success flag, an optional numeric code and an optional message, all final
 * and set once through a constructor.
 */
package com.norlanex.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GeneralErrorMdl {
    private final Integer code;
    private final String message;
    private final boolean success;

    public GeneralErrorMdl() {
        // Mask 7 sets bits 1, 2 and 4, so every argument is replaced: success becomes false, and
        // code and message become null.
        this(false, null, null, 7, null);
    }

    public GeneralErrorMdl(boolean success, Integer code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    // Each set bit in the mask replaces the matching argument with its default.
    public GeneralErrorMdl(boolean success, Integer code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : success, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : message);
    }
}
