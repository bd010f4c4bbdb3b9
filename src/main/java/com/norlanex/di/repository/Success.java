/*
 * Wraps the body of a successful call as the success case of ApiResult; getData returns it, and
 * equality, hashing and text form follow the wrapped value.
 */
package com.norlanex.di.repository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Successful result of a [Call]
 */
public final class Success<T> extends ApiResult<T> {

    private final T data;

    /**
     * CallbackContinuation only builds a Success with a non-null body, but this constructor also
     * accepts null.
     */
    public Success(T t) {
        super(null);
        this.data = t;
    }

    public final T getData() {
        return this.data;
    }

    /**
     * Different instances holding equal bodies compare equal, because the comparison goes through
     * Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Success) {
                Success success = (Success) obj;
                if (Intrinsics.areEqual(this.data, success.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        T t = this.data;
        return t != null ? t.hashCode() : 0;
    }

    /**
     * The text form looks like Success(data=42).
     */
    public String toString() {
        StringBuilder append = new StringBuilder().append("Success(data=");
        append.append(this.data);
        append.append(")");
        return append.toString();
    }

}
