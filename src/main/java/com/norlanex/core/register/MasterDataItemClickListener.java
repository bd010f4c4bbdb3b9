/*
 * Click listener used by MasterDataAdapter rows: it keeps one master data entry and passes it to
 * the callback each time the row is tapped, whatever view was clicked.
 */
package com.norlanex.core.register;

import android.view.View;

import com.norlanex.model.master_data.MasterDataMdl;

final class MasterDataItemClickListener implements View.OnClickListener {
    final MasterDataMdl item;
    final kotlin.jvm.functions.Function1 onClick;

    MasterDataItemClickListener(MasterDataMdl masterDataMdl, kotlin.jvm.functions.Function1 onClick) {
        this.item = masterDataMdl;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        this.onClick.invoke(this.item);
    }
}
