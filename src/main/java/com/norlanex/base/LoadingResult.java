package com.norlanex.base;

public final class LoadingResult
extends Resource {
    public static final LoadingResult instance;

    static {
        LoadingResult loadingResult;
        instance = loadingResult = new LoadingResult();
    }

    /**
     * Private constructor keeps instance the only value, so identity equality is enough.
     */
    private LoadingResult() {
        super(null);
    }
}
