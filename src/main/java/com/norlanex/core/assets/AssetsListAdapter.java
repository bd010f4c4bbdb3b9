/*
 * Binds each AssetsMdl in a server response to one row. A row shows its code and its loan and
 * return dates, reparsed from "yyyy-MM-dd HH:mm:ss" into day/month/year in the default locale. It
 * also gets a bottom-bar click handler that toggles the detail section, plus two nested lists for
 * the row's outgoing items (AssetsLoanAdapter) and incoming items (AssetsWarrantyAdapter). Row
 * count is the size of the response's data list, and ToggleDetailClickListener reaches the
 * expanded flag through the static access$ helpers.
 */
package com.norlanex.core.assets;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class AssetsListAdapter extends RecyclerView.Adapter<AssetsListAdapter.AssetViewHolder> {

    /**
     * Output format, built once per adapter; input strings are parsed with a new SimpleDateFormat
     * on each bind.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * Both nested adapter fields are replaced on every bind, so they refer to the adapters of the
     * most recently bound row.
     */
    private AssetsLoanAdapter loanAdapter;
    private AssetsWarrantyAdapter warrantyAdapter;
    private final BaseMdlAuthV2<List<AssetsMdl>> assetsResponse;
    // One flag shared by all rows for the detail section toggle
    private boolean expanded;

    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint({"SimpleDateFormat"})
        public final void bind(int position) {
            try {
                View view = this.itemView;
                // position comes straight from RecyclerView and indexes the same data list that
                // getItemCount sizes.
                AssetsMdl item = assetsResponse.getData().get(position);
                TextView textView = (TextView) view.findViewById(ResourceIds.tvKodeTransaksi);
                textView.setText(item.getCode());
                textView = (TextView) view.findViewById(ResourceIds.tvTanggalPeminjaman);
                textView.setText(dateFormat.format((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                        .parse(item.getLoanDate())));
                // When there is no return date, this view is cleared.
                textView = (TextView) view.findViewById(ResourceIds.tvTanggalPengembalian);
                // A null return date shows a dash; a non-null one must match the input pattern or
                // parsing throws ParseException.
                if (item.getReturnDate() != null) {
                    textView.setText(dateFormat.format((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
                            .parse(item.getReturnDate())));
                } else {
                    textView.setText("-");
                }

                RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(ResourceIds.rlLayoutBottom);
                // A new listener is made per bind and captures this row's view and holder, so a
                // click acts on whichever item the recycled view currently shows.
                ToggleDetailClickListener toggleListener = new ToggleDetailClickListener(view, this, position);
                bottomLayout.setOnClickListener(toggleListener);

                // The loan list is made visible only when the row has outgoing items, while its
                // adapter and layout manager are set in either case.
                if (!item.getAssetOut().isEmpty()) {
                    RecyclerView loanList = (RecyclerView) view.findViewById(ResourceIds.rvPinjaman);
                    loanList.setVisibility(View.VISIBLE);
                }

                loanAdapter = new AssetsLoanAdapter(item.getAssetOut());
                RecyclerView loanRecycler = (RecyclerView) view.findViewById(ResourceIds.rvPinjaman);
                loanRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
                loanRecycler = (RecyclerView) view.findViewById(ResourceIds.rvPinjaman);
                loanRecycler.setAdapter(loanAdapter);
                loanAdapter.notifyDataSetChanged();

                if (!item.getAssetIn().isEmpty()) {
                    RecyclerView warrantyList = (RecyclerView) view.findViewById(ResourceIds.rvJaminan);
                    warrantyList.setVisibility(View.VISIBLE);
                }

                warrantyAdapter = new AssetsWarrantyAdapter(item.getAssetIn());
                RecyclerView warrantyRecycler = (RecyclerView) view.findViewById(ResourceIds.rvJaminan);
                warrantyRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
                warrantyRecycler = (RecyclerView) view.findViewById(ResourceIds.rvJaminan);
                warrantyRecycler.setAdapter(warrantyAdapter);
                warrantyAdapter.notifyDataSetChanged();
            } catch (ParseException e) {
                // Date parse failures are rethrown unchanged, without declaring them
                throw rethrow(e);
            }
        }

        /**
         * The cast to T is unchecked and erased, so the original checked exception is thrown as
         * is; the declared RuntimeException return only lets the caller write throw, with T
         * inferred as an unchecked type.
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        AssetsListAdapter getAdapter() {
            return AssetsListAdapter.this;
        }

        public AssetViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Static accessors let ToggleDetailClickListener read and write the private expanded flag from
     * outside this class.
     */
    public static final boolean access$isExpanded(AssetsListAdapter adapter) {
        return adapter.expanded;
    }

    public static final void access$setExpanded(AssetsListAdapter adapter, boolean expanded) {
        adapter.expanded = expanded;
    }

    /**
     * notifyDataSetChanged makes RecyclerView re-bind every visible row from the stored response.
     */
    public void refresh(@Nullable Integer limit) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return assetsResponse.getData().size();
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onBindViewHolder(@NonNull AssetViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int sdkInt = Build.VERSION.SDK_INT;
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = inflater.inflate(R.layout.assets_return_item, parent, false);
        return new AssetViewHolder(itemView);
    }

    /**
     * Same value as getItemCount; the activity uses it to decide when to hide the load-more label.
     */
    public final int getAssetCount() {
        return assetsResponse.getData().size();
    }

    public AssetsListAdapter(@NonNull BaseMdlAuthV2<List<AssetsMdl>> list) {
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        this.assetsResponse = list;
    }
}
