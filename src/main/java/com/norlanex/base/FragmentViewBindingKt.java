package com.norlanex.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import j.f0.c.l_2;
import j.f0.d.m_2;

/**
 * Extension-style helper: the fragment arrives as the first parameter instead of a receiver.
 */
public abstract class FragmentViewBindingKt {
    // Creates a delegate that binds the fragment's view with the given factory
    public static final <T extends e.v.a_2> FragmentViewBindingDelegate<T> viewBinding(Fragment fragment, l_2<? super View, ? extends T> viewBindingFactory) {
        m_2.e(fragment, "$this$viewBinding");
        m_2.e(viewBindingFactory, "viewBindingFactory");
        return new FragmentViewBindingDelegate(fragment, viewBindingFactory);
    }
}
