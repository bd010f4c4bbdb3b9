/*
 * Opens the edit screen when a row is tapped. It passes the name and phone as they are currently
 * shown in the holder's text views, plus the id of the item at the bound position. The activity
 * builds the intent and finishes itself.
 */
package com.norlanex.core.emergency;

import android.view.View;

import com.norlanex.model.EmergencyMdlResponse;

final class EditClickListener implements View.OnClickListener {
    final EmergencyAdapter adapter;
    final EmergencyAdapter.ViewHolder holder;
    final int position;

    EditClickListener(EmergencyAdapter emergencyAdapter, EmergencyAdapter.ViewHolder viewHolder, int i) {
        this.adapter = emergencyAdapter;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getActivity().openEditContact(this.holder.getNameView().getText().toString(), this.holder.getPhoneView().getText().toString(), String.valueOf(((EmergencyMdlResponse) EmergencyAdapter.itemsOf(this.adapter).get(this.position)).getId()));
    }
}
