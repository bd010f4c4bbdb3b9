/*
 * Inflates a NotificationDetailBinding from the captured activity's layoutInflater, with no parent
 * view. Each invoke() inflates a new binding, so a single instance results only when the factory
 * is wrapped in a lazy holder.
 */
package com.norlanex.core.notification;

import android.view.LayoutInflater;

import com.norlanex.binding.NotificationDetailBinding;

public final class ActivityViewBindingFactory extends kotlin.jvm.internal.Lambda<NotificationDetailBinding> implements kotlin.jvm.functions.Function0<NotificationDetailBinding> {
    final androidx.appcompat.app.AppCompatActivity $this_viewBinding;

    public ActivityViewBindingFactory(final androidx.appcompat.app.AppCompatActivity $this_viewBinding) {
        super(0);
        this.$this_viewBinding = $this_viewBinding;
    }

    @Override
    public final NotificationDetailBinding invoke() {
        final LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
        // Fails with the name "layoutInflater" if the activity returns null here.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)layoutInflater, "layoutInflater");
        return NotificationDetailBinding.inflate(layoutInflater);
    }
}
