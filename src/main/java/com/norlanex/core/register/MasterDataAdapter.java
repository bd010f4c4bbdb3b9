/*
 * Lists master data entries in a RecyclerView, each row showing an entry's name and reporting taps
 * to the listener given at construction. replaceItems loads new data into items and redraws, while
 * MasterDataListFilter changes what is shown by pointing displayedItems at another list through
 * its accessors. Binding, counting and clicks all read displayedItems, which at first is the same
 * list object as items.
 */
package com.norlanex.core.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.master_data.MasterDataMdl;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows master data entries as plain text rows. Filtering swaps displayedItems through its
 * accessors.
 */
public final class MasterDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Returned by getItemViewType for every position; its default is 0.
     */
    private int itemViewType;
    private kotlin.jvm.functions.Function1<? super MasterDataMdl, Unit> listener;
    private final int loadingViewType = 1;
    /**
     * Cap on the rows getItemCount reports, however long displayedItems grows.
     */
    private int maxItemCount = 0x2710; // 10000
    private final List<MasterDataMdl> items = new ArrayList<>();
    /**
     * Starts as an alias of items, so the in-place refill done by replaceItems shows up directly
     * until setDisplayedItems points it at another list.
     */
    private List<MasterDataMdl> displayedItems = items;

    public MasterDataAdapter(kotlin.jvm.functions.Function1<? super MasterDataMdl, Unit> listener) {
        this.listener = listener;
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

    @Override
    public int getItemViewType(int position) {
        return this.itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // A view type equal to itemViewType, or any unknown type, gets the text row; only a type
        // equal to loadingViewType and not itemViewType gets the progress row.
        if (viewType == this.itemViewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata, viewGroup, false);
            holder = new MasterDataViewHolder(inflate);
        } else if (viewType == this.loadingViewType) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            holder = new MasterDataLoadingViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata, viewGroup, false);
            holder = new MasterDataViewHolder(inflate3);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes displayedItems, which getItemCount keeps in range; the listener is
        // passed down so each row can report its own entry.
        if (holder instanceof MasterDataViewHolder) {
            ((MasterDataViewHolder) holder).bind(this.displayedItems.get(position), this.listener);
        } else if (holder instanceof MasterDataLoadingViewHolder) {
            ((MasterDataLoadingViewHolder) holder).showProgress();
        }
    }

    // Shows at most maxItemCount items.
    @Override
    public int getItemCount() {
        int max = this.maxItemCount;
        int size = this.displayedItems.size();
        // Returns the smaller of the two: with the cap at 10000 and 25 displayed items it returns
        // 25, and with 12000 items it returns 10000.
        return (max > size) ? size :
                max;
    }

    public final void replaceItems(List<MasterDataMdl> list) {
        // items is cleared and refilled in place rather than replaced, so a displayedItems that
        // still aliases it sees the new data; notifyDataSetChanged then redraws every row.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new MasterDataListFilter is built on each call and given this adapter.
        return new MasterDataListFilter(this);
    }

    public final class MasterDataLoadingViewHolder extends RecyclerView.ViewHolder {
        public MasterDataLoadingViewHolder(View view) {
            super(view);
        }

        public final void showProgress() {
            // The loading layout must contain a ProgressBar with id progressBar1, or this cast
            // fails.
            View findViewById = this.itemView.findViewById(R.id.progressBar1);
            ((ProgressBar) findViewById).setIndeterminate(true);
        }
    }

    public final class MasterDataViewHolder extends RecyclerView.ViewHolder {
        public MasterDataViewHolder(View view) {
            super(view);
        }

        public final void bind(MasterDataMdl masterDataMdl, kotlin.jvm.functions.Function1<? super MasterDataMdl, Unit> onClick) {
            View view = this.itemView;
            // The row layout must hold a TextView with id tvText1; a new click listener replaces
            // the old one on each bind, so a recycled row reports the entry it now shows.
            View findViewById = view.findViewById(R.id.tvText1);
            ((TextView) findViewById).setText(masterDataMdl.getName());
            view.setOnClickListener(new MasterDataItemClickListener(masterDataMdl, onClick));
        }
    }
}
