/*
 * Holds the spinner of a loading row in the photo list, found once by id when the row is inflated;
 * EvalPhotoAdapter sets it indeterminate each time the row is bound.
 */
package com.norlanex.core.camera;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;

public final class LoadingHolder extends RecyclerView.ViewHolder {
    private ProgressBar progressBar;

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public LoadingHolder(View itemView) {
        super(itemView);
        View found = itemView.findViewById(R.id.progressBar1);
        this.progressBar = (ProgressBar) found;
    }
}
