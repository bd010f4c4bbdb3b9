/*
 * Static helper that null-checks a fragment and a View-to-binding factory and hands both to a new
 * FragmentViewBindingDelegate. When and how the view is bound is left to that delegate.
 */
package com.norlanex.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentViewBindingKt {
    // Creates a delegate that binds the fragment's view with the given factory
    public static final <T extends androidx.viewbinding.ViewBinding> FragmentViewBindingDelegate<T> viewBinding(Fragment fragment, Function1<? super View, ? extends T> viewBindingFactory) {
        Intrinsics.checkNotNullParameter(fragment, "$this$viewBinding");
        Intrinsics.checkNotNullParameter(viewBindingFactory, "viewBindingFactory");
        return new FragmentViewBindingDelegate(fragment, viewBindingFactory);
    }
}
