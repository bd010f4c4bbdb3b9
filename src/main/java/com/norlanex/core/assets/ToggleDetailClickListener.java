package com.norlanex.core.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlanex.R;
import com.norlanex.ResourceIds;

/**
 * Toggles a row's detail section and arrow icon using the adapter-wide expanded flag, not a
 * per-row one.
 */
final class ToggleDetailClickListener implements View.OnClickListener {

    final View itemView;
    final AssetsListAdapter.AssetViewHolder holder;

    /**
     * position is accepted but not stored.
     */
    ToggleDetailClickListener(View itemView, AssetsListAdapter.AssetViewHolder holder, int position) {
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // Because the flag is shared, clicking a second row after expanding another takes this
        // collapse branch for the second row and only clears the flag.
        if (AssetsListAdapter.access$isExpanded(holder.getAdapter())) {
            AssetsListAdapter.access$setExpanded(holder.getAdapter(), false);
            LinearLayout detailLayout = (LinearLayout) itemView.findViewById(ResourceIds.llAssetsDetail);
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
