/*
 * Click handler that closes the PhotoGuideBottomSheet it was built with, reaching the dialog
 * through the sheet's static accessor.
 */
package com.norlanex.core.camera;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PhotoGuideBottomSheet sheet;

    DismissClickListener(PhotoGuideBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        PhotoGuideBottomSheet.getDialog(sheet).dismiss();
    }
}
