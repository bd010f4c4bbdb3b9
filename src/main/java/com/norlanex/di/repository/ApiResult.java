package com.norlanex.di.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ApiResult<T> {

    /**
     * Sealed class for Api Result, use to type and perform action on the [Call]
     */
    private ApiResult() {
    }

    /**
     * The argument is never read. Success and Failure both pass null.
     */
    public ApiResult(DefaultConstructorMarker model) {
        this();
    }
}
