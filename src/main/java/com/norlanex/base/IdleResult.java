package com.norlanex.base;

public final class IdleResult<T>
extends Resource<T> {
    public static final IdleResult instance;
    public static final IdleResult INSTANCE;

    static {
        IdleResult idleResult;
        instance = idleResult = new IdleResult();
        INSTANCE = idleResult;
    }

    /**
     * Private constructor keeps instance the only value, so identity equality is enough.
     */
    private IdleResult() {
        super(null);
    }
}
