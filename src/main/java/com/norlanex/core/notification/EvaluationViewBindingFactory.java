package com.norlanex.core.notification;

import android.view.LayoutInflater;

import com.norlanex.binding.NotificationEvaluationDetailBinding;

/**
 * Lazy initializer for NotificationEvaluationActivity: invoke() inflates a
 * NotificationEvaluationDetailBinding from the activity's layoutInflater with no parent. The
 * activity's Lazy runs it once, on the first getBinding() call, and keeps the result.
 */
public final class EvaluationViewBindingFactory extends kotlin.jvm.internal.Lambda<NotificationEvaluationDetailBinding> implements kotlin.jvm.functions.Function0<NotificationEvaluationDetailBinding> {
    final androidx.appcompat.app.AppCompatActivity $this_viewBinding;

    public EvaluationViewBindingFactory(final androidx.appcompat.app.AppCompatActivity $this_viewBinding) {
        super(0);
        this.$this_viewBinding = $this_viewBinding;
    }

    @Override
    public final NotificationEvaluationDetailBinding invoke() {
        final LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
        // Fails with the name "layoutInflater" if the activity returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)layoutInflater, "layoutInflater");
        return NotificationEvaluationDetailBinding.inflate(layoutInflater);
    }
}
