/*
 * Forwards a tap on a photo row to the adapter's OnItemClickListener. The holder's position is
 * read at tap time, so a recycled row reports its current slot.
 */
package com.norlanex.core.camera;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
    final EvalPhotoAdapter adapter;
    final EvalPhotoAdapter.PhotoHolder holder;

    @Override
    public final void onClick(View v) {
        adapter.getListener().onItemClick(v, holder.getPosition());
    }

    PhotoClickListener(EvalPhotoAdapter adapter, EvalPhotoAdapter.PhotoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
