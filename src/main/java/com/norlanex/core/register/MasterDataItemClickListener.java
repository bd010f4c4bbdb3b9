package com.norlanex.core.register;

import android.view.View;

import com.norlanex.model.master_data.MasterDataMdl;

/**
 * Holds the bound row's item and hands it to onClick when the row is tapped.
 */
final class MasterDataItemClickListener implements View.OnClickListener {
    final MasterDataMdl item;
    final j.f0.c.l_2 onClick;

    MasterDataItemClickListener(MasterDataMdl masterDataMdl, j.f0.c.l_2 onClick) {
        this.item = masterDataMdl;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.item);
    }
}
