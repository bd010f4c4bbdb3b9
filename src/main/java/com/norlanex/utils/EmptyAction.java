package com.norlanex.utils;

/**
 * Stateless, so one shared instance is reused. Calling invoke() does nothing but return Unit.INSTANCE.
 */
final class EmptyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void doNothing() {

    }

    @Override
    public Object invoke() {
        doNothing();
        return kotlin.Unit.INSTANCE;
    }
}
