/*
 * Scrolls the edit-bank screen's sv_parent ScrollView to its end and then moves focus to the
 * account-name field, finding both through the held activity's view cache.
 */
package com.norlanex.core.profile.bank;

import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

import com.norlanex.ResourceIds;

final class BankScrollRunnable implements Runnable {
    final EditBankActivityV2.BankActivityHolder holder;

    BankScrollRunnable(EditBankActivityV2.BankActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        EditBankActivityV2 activity = holder.activity;
        int scrollViewId = ResourceIds.sv_parent;
        ScrollView scrollView = (ScrollView) activity.findCachedViewById(scrollViewId);
        ScrollView parent = (ScrollView) holder.activity.findCachedViewById(scrollViewId);
        // The target y is the ScrollView's bottom edge in its parent's coordinates; ScrollView
        // limits scrolling to its content, so a large value lands at the end.
        scrollView.scrollTo(0, parent.getBottom());
        ((TextInputEditText) holder.activity.findCachedViewById(ResourceIds.et_bank_account_name)).requestFocus();
    }
}
