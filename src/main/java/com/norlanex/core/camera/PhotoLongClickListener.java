/*
 * Handles taps as a View.OnClickListener, like PhotoClickListener. It passes the row's position,
 * read at tap time, to the adapter's OnItemClickListener and is used for rows not of the photo
 * type.
 */
package com.norlanex.core.camera;

import android.view.View;

final class PhotoLongClickListener implements View.OnClickListener {
    final EvalPhotoAdapter adapter;
    final EvalPhotoAdapter.PhotoHolder holder;

    @Override
    public final void onClick(View v) {
        adapter.getListener().onItemClick(v, holder.getPosition());
    }

    PhotoLongClickListener(EvalPhotoAdapter adapter, EvalPhotoAdapter.PhotoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
