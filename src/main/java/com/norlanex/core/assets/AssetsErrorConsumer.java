package com.norlanex.core.assets;

import io.reactivex.functions.Consumer;

/**
 * Ends the local session once the server-side logout has completed.
 */
public final class AssetsErrorConsumer<T> implements Consumer<T> {

    final AssetsPresenter owner;

    public AssetsErrorConsumer(AssetsPresenter presenter) {
        owner = presenter;
    }

    /**
     * Ignores the emitted value. loadAssets uses this as the success handler for logOut.
     */
    @Override
    public final void accept(T it) {
        owner.logout();
    }
}
