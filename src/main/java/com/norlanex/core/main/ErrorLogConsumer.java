package com.norlanex.core.main;

import com.norlanex.model.base.BaseMdlEmptyAuth;

import h.c.f0.f_2;

public final class ErrorLogConsumer<T> implements f_2<T> {
    public ErrorLogConsumer() {
    }

    @Override
    public final void a(T obj) {
        // Only the message is logged. With no presenter held, nothing reaches the view.
        p.a.c.a(((BaseMdlEmptyAuth) obj).getMessage());
    }
}
