/*
 * Click handler for a row's bottom bar, created on each bind by AssetsListAdapter. Each click
 * flips that row's llAssetsDetail between visible and gone and swaps the arrow icon to match. It
 * also records the new state in the adapter's single expanded flag, so the flag reflects whichever
 * row was clicked last.
 */
package com.norlanex.core.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlanex.R;
import com.norlanex.ResourceIds;

/**
 * Toggles a row's detail section and arrow icon based on that row's own detail visibility.
 */
final class ToggleDetailClickListener implements View.OnClickListener {

    final View itemView;
    final AssetsListAdapter.AssetViewHolder holder;

    /**
     * The position argument is accepted but not kept; the holder is used only to reach its
     * adapter.
     */
    ToggleDetailClickListener(View itemView, AssetsListAdapter.AssetViewHolder holder, int position) {
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // Each row decides from its own detail section whether to collapse or expand.
        if (itemView.findViewById(ResourceIds.llAssetsDetail).getVisibility() == View.VISIBLE) {
            AssetsListAdapter.access$setExpanded(holder.getAdapter(), false);
            LinearLayout detailLayout = (LinearLayout) itemView.findViewById(ResourceIds.llAssetsDetail);
            // GONE rather than INVISIBLE, so the collapsed detail takes no space in the row.
            detailLayout.setVisibility(View.GONE);
            ((ImageView) itemView.findViewById(ResourceIds.ivAssetsDetail))
                    .setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_arrow_down));
        } else {
            AssetsListAdapter.access$setExpanded(holder.getAdapter(), true);
            ((LinearLayout) itemView.findViewById(ResourceIds.llAssetsDetail))
                    .setVisibility(View.VISIBLE);

            ((ImageView) itemView.findViewById(ResourceIds.ivAssetsDetail))
                    .setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_arrow_up));
        }
    }
}
