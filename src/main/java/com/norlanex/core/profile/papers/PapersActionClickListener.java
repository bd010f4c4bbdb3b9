/*
 * Click handler for a papers action: it records the holder's tag on EditPapersActivityV2, then
 * opens the image picker for the matching document type.
 */
package com.norlanex.core.profile.papers;

import android.view.View;

final class PapersActionClickListener implements View.OnClickListener {
    final PapersActionContext holder;

    PapersActionClickListener(PapersActionContext holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The raw tag is stored before mapping, so an unknown tag is kept as it is even though the
        // picker gets "stnk".
        EditPapersActivityV2.setCurrentTag(holder.activity, holder.tag);
        String documentType;
        // Only "sim" and "ktp" map to themselves; every other tag picks "stnk".
        switch (holder.tag) {
            case "sim":
                documentType = "sim";
                break;
            case "ktp":
                documentType = "ktp";
                break;
            default:
                documentType = "stnk";
                break;
        }
        EditPapersActivityV2.openImagePicker(holder.activity, documentType);
    }
}
