package com.norlanex;

import backend.Backend;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;

/**
 * For tests that run the real Application: the backend stand-in is up and back at its seed data
 * before the test, and Koin, which NorlanexAPP starts, is stopped after it so the next
 * Application can start it again.
 */
public final class AppRule extends ExternalResource {

    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
    }

    @Override
    protected void after() {
        GlobalContext.INSTANCE.stop();
    }
}
