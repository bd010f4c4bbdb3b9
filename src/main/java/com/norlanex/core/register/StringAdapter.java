/*
 * Shows plain strings in a RecyclerView, one text row each, and hands a tapped string to the
 * listener from the constructor. replaceItems refills items in place and redraws; StringFilter can
 * change what is shown by assigning displayedItems, the list that binding, counting and clicks
 * read. It has a single row type, with no loading row.
 */
package com.norlanex.core.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringViewHolder> implements Filterable {
    private kotlin.jvm.functions.Function1<? super String, Unit> listener;
    private final List<String> items = new ArrayList<>();
    private int maxItemCount = 10000;

    /**
     * Initially aliases items, so the in-place refill done by replaceItems is visible until a
     * filter sets another list.
     */
    private List<String> displayedItems = items;

    public StringAdapter(kotlin.jvm.functions.Function1<? super String, Unit> listener) {
        this.listener = listener;
    }

    public final List<String> getItems() {
        return this.items;
    }

    public final List<String> getDisplayedItems() {
        return this.displayedItems;
    }

    public final void setDisplayedItems(List<String> stringList) {
        this.displayedItems = stringList;
    }

    @Override
    public void onBindViewHolder(StringViewHolder stringViewHolder, int position) {
        stringViewHolder.bind(this.displayedItems.get(position), this.listener);
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row, whatever the view type, uses item_masterdata, which must have a TextView with
        // id tvText1.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata, viewGroup, false);
        return new StringViewHolder(inflate);
    }

    public final void replaceItems(List<String> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new StringFilter(this);
    }

    // Shows at most maxItemCount items.
    @Override
    public int getItemCount() {
        // Caps the count at maxItemCount: 40 strings give 40, and 20000 give 10000.
        return this.maxItemCount > this.displayedItems.size() ? this.displayedItems.size() : this.maxItemCount;
    }

    public final class StringViewHolder extends RecyclerView.ViewHolder {
        public StringViewHolder(View view) {
            super(view);
        }

        public final void bind(String str, kotlin.jvm.functions.Function1<? super String, Unit> onClick) {
            View view = this.itemView;
            TextView textView = (TextView) view.findViewById(ResourceIds.tvText1);
            textView.setText(str);
            // A new listener on each bind makes a recycled row report the string it now shows.
            view.setOnClickListener(new StringClickListener(str, onClick));
        }
    }
}
