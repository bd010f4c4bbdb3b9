package com.norlanex.base;

public final class IdleResult
extends Resource {
    public static final IdleResult instance;

    static {
        IdleResult idleResult;
        instance = idleResult = new IdleResult();
    }

    /**
     * Private constructor keeps instance the only value, so identity equality is enough.
     */
    private IdleResult() {
        super(null);
    }
}
