/*
 * Click listener that hands its stored master data entry to the given callback on every tap;
 * MasterDataIconAdapter attaches one per bound row, and the clicked view is not used.
 */
package com.norlanex.core.register;

import android.view.View;

import com.norlanex.model.master_data.MasterDataMdl;

final class MasterDataClickListener implements View.OnClickListener {
    final MasterDataMdl item;
    final kotlin.jvm.functions.Function1 onClick;

    MasterDataClickListener(MasterDataMdl masterDataMdl, kotlin.jvm.functions.Function1 onClick) {
        this.item = masterDataMdl;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.item);
    }
}
