/*
 * Lists master data entries with a colour swatch beside each name and passes tapped entries to the
 * listener given at construction. replaceItems refills items and redraws, while MasterDataFilter
 * narrows the view by setting displayedItems, which binding, counting and click handling all read.
 * Each swatch is tinted from the entry's hex code, except entries whose name is putih or white,
 * ignoring case, which get a separate drawable.
 */
package com.norlanex.core.register;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.master_data.MasterDataMdl;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows master data entries as a coloured circle plus name. Filtering swaps displayedItems through its
 * accessors.
 */
public final class MasterDataIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Returned by getItemViewType for every position; defaults to 0.
     */
    private int iconViewType;
    private kotlin.jvm.functions.Function1<? super MasterDataMdl, Unit> listener;
    private final int loadingViewType = 1;
    /**
     * Upper bound on the count getItemCount reports.
     */
    private int maxItemCount = 0x2710; // 10000
    private final List<MasterDataMdl> items = new ArrayList<>();
    /**
     * Begins as the same list object as items, so replaceItems updates it in place until a filter
     * assigns another list.
     */
    private List<MasterDataMdl> displayedItems = items;

    public MasterDataIconAdapter(kotlin.jvm.functions.Function1<? super MasterDataMdl, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return this.iconViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types equal to iconViewType, or unknown types, inflate the swatch row; a type equal to
        // loadingViewType and not iconViewType gets the progress row.
        if (viewType == this.iconViewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata_icon, viewGroup, false);
            holder = new IconViewHolder(inflate);
        } else if (viewType == this.loadingViewType) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            holder = new IconLoadingViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata_icon, viewGroup, false);
            holder = new IconViewHolder(inflate3);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only swatch rows read displayedItems at the given position; progress rows just start
        // their spinner.
        if (holder instanceof IconViewHolder) {
            ((IconViewHolder) holder).bind(this.displayedItems.get(position), this.listener);
        } else if (holder instanceof IconLoadingViewHolder) {
            ((IconLoadingViewHolder) holder).showProgress();
        }
    }

    // Shows at most maxItemCount items.
    @Override
    public int getItemCount() {
        int max = this.maxItemCount;

        int size = this.displayedItems.size();
        // The inner comparison yields 1, 0 or -1, and only a positive result, where the cap
        // exceeds the size, returns the size. With 25 items that gives 25; with exactly 10000 or
        // with 12000 it returns the cap, 10000, so the result is always the smaller value.
        return (((max > size) ? 1 : (max == size ? 0 : -1)) > 0) ? this.displayedItems.size() : this.maxItemCount;
    }

    public final void replaceItems(List<MasterDataMdl> list) {
        this.items.clear();
        // Clears and refills items in place, then redraws all rows.
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new MasterDataFilter(this);
    }

    public final class IconLoadingViewHolder extends RecyclerView.ViewHolder {
        public IconLoadingViewHolder(View view) {
            super(view);
        }

        public final void showProgress() {
            // Casts the progressBar1 view to ProgressBar, so the loading layout must provide it.
            View findViewById = this.itemView.findViewById(R.id.progressBar1);
            ((ProgressBar) findViewById).setIndeterminate(true);
        }
    }

    public final class IconViewHolder extends RecyclerView.ViewHolder {
        public IconViewHolder(View view) {
            super(view);
        }

        public final void bind(MasterDataMdl masterDataMdl, kotlin.jvm.functions.Function1<? super MasterDataMdl, Unit> onClick) {
            View view = this.itemView;
            View findViewById = view.findViewById(R.id.tvText1);
            ((TextView) findViewById).setText(masterDataMdl.getName());
            View findViewById2 = view.findViewById(R.id.ivColor);
            ImageView imageView = (ImageView) findViewById2;
            // White entries get a dedicated outlined circle instead of a tint.
            if (kotlin.text.StringsKt.equals(masterDataMdl.getName(), "putih", true) || kotlin.text.StringsKt.equals(masterDataMdl.getName(), "white", true)) {
                // Clearing the filter first matters because holders are reused and an earlier bind
                // may have left a tint on this ImageView.
                imageView.clearColorFilter();
                imageView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_circle_white));
            } else {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for a code it cannot read; SRC_ATOP keeps the
                // drawable's shape and paints it in that colour.
                imageView.setColorFilter(Color.parseColor(masterDataMdl.getHexCode()), PorterDuff.Mode.SRC_ATOP);
            }
            // A fresh listener on each bind ties the row to its current entry.
            view.setOnClickListener(new MasterDataClickListener(masterDataMdl, onClick));
        }
    }

    public final List<MasterDataMdl> getItems() {
        return this.items;
    }

    public final List<MasterDataMdl> getDisplayedItems() {
        return this.displayedItems;
    }

    public final void setDisplayedItems(List<MasterDataMdl> masterDataMdlDisplayedItems) {
        this.displayedItems = masterDataMdlDisplayedItems;
    }
}
