/*
 * Holds the Throwable of a failed call as the failure case of ApiResult, with value equality,
 * hashing and text form all based on that Throwable.
 */
package com.norlanex.di.repository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Failed result of a [Call]
 */
public final class Failure extends ApiResult {

    private final Throwable errorData;

    public Failure(Throwable errorData) {
        // Passing null selects the public ApiResult constructor that takes the marker, the only
        // one reachable from here.
        super(null);
        this.errorData = errorData;
    }

    /**
     * Two Failures are equal when their throwables are equal, which for Throwable means the same
     * instance unless equals is overridden; two null values are also equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Failure) {
                Failure failure = (Failure) obj;
                if (Intrinsics.areEqual(errorData, failure.errorData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returning 0 for null keeps hashCode consistent with equals.
     */
    public int hashCode() {
        Throwable th = errorData;
        return th != null ? th.hashCode() : 0;
    }

    public String toString() {
        StringBuilder append = new StringBuilder().append("Failure(errorData=");
        append.append(errorData);
        append.append(")");
        return append.toString();
    }

}
