/*
 * Nested list adapter for one asset row's incoming items, built by AssetsListAdapter.bind. Each
 * AssetsInMdl becomes one line in tvLoanItem of the assets_warranty_item layout, made of a marker
 * character, a space and the item's category name. It matches AssetsLoanAdapter except for the
 * element type, and it keeps the constructor's list reference rather than a copy.
 */
package com.norlanex.core.assets;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.model.AssetsInMdl;

import java.util.List;

public final class AssetsWarrantyAdapter extends RecyclerView.Adapter<AssetsWarrantyAdapter.WarrantyViewHolder> {

    private final List<AssetsInMdl> assetsIn;

    public final class WarrantyViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint({"SetTextI18n"})
        public final void bind(int position) {
            View view = this.itemView;
            AssetsInMdl item = assetsIn.get(position);

            // The entity text is converted by Html.fromHtml and flattened with toString before the
            // category name is appended.
            String text = Html.fromHtml("&#8226").toString();
            TextView loanItemView = (TextView) view.findViewById(ResourceIds.tvLoanItem);
            text = text + ' ' + item.getCategory().getName();
            loanItemView.setText(text);
        }

        public WarrantyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(@NonNull AssetsWarrantyAdapter.WarrantyViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public AssetsWarrantyAdapter.WarrantyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assets_warranty_item, parent, false);
        return new WarrantyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Row count follows the held list, so later changes to that list only show after a notify
        // call.
        return assetsIn.size();
    }

    public AssetsWarrantyAdapter(@NonNull List<AssetsInMdl> list) {

        this.assetsIn = list;
    }
}
