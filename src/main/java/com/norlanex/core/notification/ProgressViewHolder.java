/*
 * Holds a list row that contains a progress bar. The bar is looked up once by id when the holder
 * is built and is switched to indeterminate mode when progress is shown.
 */
package com.norlanex.core.notification;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar progressBar;

    public ProgressViewHolder(final View v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // The lookup must find the bar, because a missing view fails the null check right after it
        // and not later in showProgress.
        View findViewById = v.findViewById(R.id.progressBar1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.progressBar1)");
        this.progressBar = (ProgressBar) findViewById;
    }

    public final void showProgress() {
        // Indeterminate mode animates without a value, so no progress number is ever set on this
        // bar.
        this.progressBar.setIndeterminate(true);
    }
}
