package com.norlanex.base;

import j.f0.d.m_2;

/**
 * Failure state with message and numeric code; equals and hashCode use both fields.
 */
public final class ErrorResult<T>
extends Resource<T> {
    private final int code;
    private final String message;

    public ErrorResult(String message, int code) {
        super(null);
        m_2.e(message, "message");
        this.message = message;
        this.code = code;
    }

    public ErrorResult(String message) {
        this(message, -1);
    }

    // The code defaults to -1 when bit 2 of the mask is set
    public ErrorResult(String message, int code, int mask, j.f0.d.i_2 marker) {
        // Example: mask 2 with code 500 gives code -1; mask 0 keeps 500.
        this(message, (mask & 2) != 0 ? -1 : code);
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult)object;
                if (m_2.a(this.message, errorResult.message) && this.code == errorResult.code) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String message = this.message;
        int messageHash = message != null ? message.hashCode() : 0;
        // Example: message "a" (hash 97) with code 1 gives 97 * 31 + 1 = 3008.
        return messageHash * 31 + this.code;
    }

    @Override
    public String toString() {
        // The text says Error, not ErrorResult.
        return "Error(message=" + this.message + ", code=" + this.code + ")";
    }
}
