/*
 * Base presenter that holds a view of type V and a CompositeDisposable. Subclasses register Rx
 * subscriptions through autoDispose, and the owner calls dispose to cancel them all at once.
 */
package com.norlanex.base;

import com.norlanex.utils.DisposableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenter<V> {
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private V value;

    public BasePresenter(V value) {
        this.value = value;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // Ties the subscription to this presenter so dispose() releases it
    public final void autoDispose(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "$this$autoDispose");
        DisposableExtensionsKt.addTo(disposable, this.disposables);
    }

    protected final V getValue() {
        return this.value;
    }

    /**
     * Returns the same field as getValue, but publicly.
     */
    public final V getView() {
        return this.value;
    }

    public final void dispose() {
        // A disposed CompositeDisposable disposes anything added to it afterwards at once. So
        // after this call, later autoDispose calls cancel their subscriptions immediately.
        this.disposables.dispose();
    }
}
