/*
 * Click handler for one item of the PPOB menu in PpobAdapter. It uses the item's fixed position to
 * choose an activity and a product key. On click it starts that activity from the adapter's
 * context and saves the key to AppPrefs, so the opened screen is paired with a stored product
 * choice.
 */
package com.norlanex.core.home.support;

import android.content.Intent;
import android.view.View;

import com.norlanex.core.ppob.bpjs.BpjsActivity;
import com.norlanex.core.ppob.more.ChooseProductActivity;
import com.norlanex.core.ppob.pdam.PdamActivity;
import com.norlanex.core.ppob.vp_ppob.TabPpobActivity;
import com.norlanex.prefs.AppPrefs;

final class PpobMenuClickListener implements View.OnClickListener {
    final PpobAdapter host;
    /**
     * Item position, fixed at construction. Only the values 0 through 7 do anything.
     */
    final int index;

    PpobMenuClickListener(PpobAdapter adapter, int index) {
        this.host = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        // Positions 0 to 3 all open TabPpobActivity and differ only in the saved key. Position 4
        // opens BpjsActivity and 5 opens PdamActivity. Positions 6 and 7 both open
        // ChooseProductActivity with different keys. Any other index falls through the switch and
        // does nothing.
        switch(this.index) {
            case 0:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), TabPpobActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("Pulsa");
                break;
            case 1:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), TabPpobActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("Pln");
                break;
            case 2:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), TabPpobActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("PaketData");
                break;
            case 3:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), TabPpobActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("Pascabayar");
                break;
            case 4:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), BpjsActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("Bpjs");
                break;
            case 5:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), PdamActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("PDAM");
                break;
            case 6:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), ChooseProductActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("TvKabel");
                break;
            // As the last case, it needs no break, because nothing follows it in the switch.
            case 7:
                this.host.getContext().startActivity(new Intent(this.host.getContext(), ChooseProductActivity.class));
                AppPrefs.INSTANCE.savePpobProduct("Lainnya");
        }

    }
}
