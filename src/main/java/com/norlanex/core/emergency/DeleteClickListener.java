/*
 * Handles a tap on a row's delete button by asking the activity to delete the contact by id, then
 * closing the swipe layout, dropping the item from the adapter's list and redrawing. The position
 * was captured at bind time and must still index the same item when the tap happens.
 */
package com.norlanex.core.emergency;

import android.view.View;

import com.norlanex.model.EmergencyMdlResponse;

final class DeleteClickListener implements View.OnClickListener {
    final EmergencyAdapter adapter;
    final int position;
    final EmergencyAdapter.ViewHolder holder;

    DeleteClickListener(EmergencyAdapter emergencyAdapter, int i, EmergencyAdapter.ViewHolder viewHolder) {
        this.adapter = emergencyAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The id is read before the item is removed, since removing first would shift the list.
        this.adapter.getActivity().deleteEmergencyContact(String.valueOf(((EmergencyMdlResponse) EmergencyAdapter.itemsOf(this.adapter).get(this.position)).getId()));
        this.holder.getSwipeLayout().close(true);
        EmergencyAdapter.itemsOf(this.adapter).remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
