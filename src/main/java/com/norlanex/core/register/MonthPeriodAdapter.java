/*
 * Lists month periods by name, marks one selected period with a check icon, and reports taps with
 * both the period and its row position to a two-argument listener. replaceItemsAndSelect refills
 * items and records the selected position together, then redraws; MonthPeriodFilter can narrow
 * what is shown through setDisplayedItems. The view holder reads the selection through the static
 * getSelectedPosition and passes the bound position on to MonthPeriodClickListener.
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
import com.norlanex.model.MonthPeriodMdl;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class MonthPeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private int itemViewType;
    /**
     * Receives the tapped period and its row position as an Integer.
     */
    private kotlin.jvm.functions.Function2<? super MonthPeriodMdl, ? super Integer, Unit> listener;
    private final int loadingViewType = 1;
    private int maxItemCount = 0x2710; // 10000
    private final List<MonthPeriodMdl> items = new ArrayList<>();
    /**
     * The same list object as items until a filter assigns another one.
     */
    private List<MonthPeriodMdl> displayedItems = items;
    /**
     * -1 matches no row, so no check icon appears until replaceItemsAndSelect sets a position.
     */
    private int selectedPosition = -1;

    public MonthPeriodAdapter(kotlin.jvm.functions.Function2<? super MonthPeriodMdl, ? super Integer, Unit> listener) {
        this.listener = listener;
    }

    public final List<MonthPeriodMdl> getItems() {
        return this.items;
    }

    public final List<MonthPeriodMdl> getDisplayedItems() {
        return this.displayedItems;
    }

    /**
     * Static accessor taking the adapter explicitly; the inner view holder uses it to read the
     * private selection.
     */
    public static final int getSelectedPosition(MonthPeriodAdapter monthPeriodAdapter) {
        return monthPeriodAdapter.selectedPosition;
    }

    public final void setDisplayedItems(List<MonthPeriodMdl> data) {
        this.displayedItems = data;
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Matching itemViewType, or an unknown type, inflates the text row; a type equal to
        // loadingViewType and not itemViewType inflates the progress row.
        if (viewType == this.itemViewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata, viewGroup, false);
            holder = new MonthPeriodViewHolder(inflate);
        } else if (viewType == this.loadingViewType) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            holder = new MonthPeriodLoadingViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_masterdata, viewGroup, false);
            holder = new MonthPeriodViewHolder(inflate3);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position passed to bind is the displayed row index, which is what the check icon
        // compares against and what the click listener reports.
        if (holder instanceof MonthPeriodViewHolder) {
            ((MonthPeriodViewHolder) holder).bind(this.displayedItems.get(position), position, this.listener);
        } else if (holder instanceof MonthPeriodLoadingViewHolder) {
            ((MonthPeriodLoadingViewHolder) holder).showProgress();
        }
    }

    // Shows at most maxItemCount items.
    @Override
    public int getItemCount() {
        int max = this.maxItemCount;
        int size = this.displayedItems.size();
        // The smaller of cap and size: 30 displayed periods give 30, and 15000 give 10000.
        return (max > size) ? size : max;
    }

    public final void replaceItemsAndSelect(List<MonthPeriodMdl> list, int selectedPosition) {
        this.items.clear();
        this.items.addAll(list);
        // Selection is stored before notifyDataSetChanged so the redraw already shows the check on
        // the new row; a position outside the list marks nothing.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new MonthPeriodFilter bound to this adapter.
        return new MonthPeriodFilter(this);
    }

    public final class MonthPeriodLoadingViewHolder extends RecyclerView.ViewHolder {
        public MonthPeriodLoadingViewHolder(View view) {
            super(view);
        }

        public final void showProgress() {
            // The loading layout must contain a ProgressBar with id progressBar1.
            View findViewById = this.itemView.findViewById(R.id.progressBar1);
            ((ProgressBar) findViewById).setIndeterminate(true);
        }
    }

    public final class MonthPeriodViewHolder extends RecyclerView.ViewHolder {
        public MonthPeriodViewHolder(View view) {
            super(view);
        }

        public final void bind(MonthPeriodMdl monthPeriodMdl, int position, kotlin.jvm.functions.Function2<? super MonthPeriodMdl, ? super Integer, Unit> onClick) {
            View view = this.itemView;
            View findViewById = view.findViewById(R.id.tvText1);
            TextView textView = (TextView) findViewById;
            textView.setText(monthPeriodMdl.getName());
            // Marks the currently selected period with a check icon.
            if (getSelectedPosition(MonthPeriodAdapter.this) == position) {
                // The icon goes in the end slot; 0 for a slot means no drawable, so the else
                // branch clears a check left on a recycled row.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The listener captures the position at bind time, so it reports the row index as of
            // that bind.
            view.setOnClickListener(new MonthPeriodClickListener(this, monthPeriodMdl, position, onClick));
        }
    }
}
