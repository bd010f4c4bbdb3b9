package com.norlanex.base;

public final class LoadingResult<T>
extends Resource<T> {
    public static final LoadingResult instance;
    public static final LoadingResult INSTANCE;

    static {
        LoadingResult loadingResult;
        instance = loadingResult = new LoadingResult();
        INSTANCE = loadingResult;
    }

    /**
     * Private constructor keeps instance the only value, so identity equality is enough.
     */
    private LoadingResult() {
        super(null);
    }
}
