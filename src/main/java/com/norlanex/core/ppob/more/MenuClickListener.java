/*
 * Click handler for one entry of the fixed service menu. Positions 0 to 3 open TabPpobActivity, 4
 * opens BpjsActivity and 5 opens ChooseProductActivity, and each saves a product name to AppPrefs.
 * Any other position does nothing.
 */
package com.norlanex.core.ppob.more;

import android.content.Intent;
import android.view.View;

import com.norlanex.core.ppob.bpjs.BpjsActivity;
import com.norlanex.core.ppob.vp_ppob.TabPpobActivity;
import com.norlanex.prefs.AppPrefs;

final class MenuClickListener implements View.OnClickListener {

  final ChooseProductAdapter adapter;
  /**
   * Captured at construction, so the handler uses the position the row had when the listener was
   * made.
   */
  final int position;

  MenuClickListener(ChooseProductAdapter chooseProductAdapter, int i) {
    adapter = chooseProductAdapter;
    position = i;
  }

  // Opens the screen for the chosen menu entry and remembers the selected product
  @Override
  public final void onClick(View view) {
    // The names saved by position are 0 Pulsa, 1 Pln, 2 PaketData, 3 Pascabayar, 4 Bpjs and 5
    // TvKabel.
    int adapterPosition = position;
    if (adapterPosition != 0) {
      if (adapterPosition != 1) {
        if (adapterPosition != 2) {
          if (adapterPosition != 3) {
            if (adapterPosition != 4) {
              if (adapterPosition != 5) {
                return;
              }
              adapter.getContext().startActivity(new Intent(adapter.getContext(), ChooseProductActivity.class));
              // Saving after startActivity still works because the new activity's onCreate runs
              // later on the main thread. ChooseProductActivity then reads "TvKabel" and fetches
              // categories instead of showing the menu.
              AppPrefs.INSTANCE.savePpobProduct("TvKabel");
              return;
            }
            adapter.getContext().startActivity(new Intent(adapter.getContext(), BpjsActivity.class));
            AppPrefs.INSTANCE.savePpobProduct("Bpjs");
            return;
          }
          adapter.getContext().startActivity(new Intent(adapter.getContext(), TabPpobActivity.class));
          AppPrefs.INSTANCE.savePpobProduct("Pascabayar");
          return;
        }
        adapter.getContext().startActivity(new Intent(adapter.getContext(), TabPpobActivity.class));
        AppPrefs.INSTANCE.savePpobProduct("PaketData");
        return;
      }
      adapter.getContext().startActivity(new Intent(adapter.getContext(), TabPpobActivity.class));
      AppPrefs.INSTANCE.savePpobProduct("Pln");
      return;
    }
    adapter.getContext().startActivity(new Intent(adapter.getContext(), TabPpobActivity.class));
    AppPrefs.INSTANCE.savePpobProduct("Pulsa");
  }
}
