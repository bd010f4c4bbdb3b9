/*
 * Feeds campaign history rows into a RecyclerView and supports filtering. It keeps the full list
 * given at construction and a filtered list that starts as that same list. Binding and the item
 * count read only the filtered list, while the filter built by getFilter reads the full list and
 * swaps in a new filtered list through the accessors.
 */
package com.norlanex.core.payment_history.campaign_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.payment.CampaignHistoryMdl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CampaignHistoryAdapter extends RecyclerView.Adapter<CampaignHistoryViewHolder> implements Filterable {
   /**
    * Never reassigned, so every filter pass starts from the complete data.
    */
   private final List<CampaignHistoryMdl> originalData;
   /**
    * Starts as the same list instance as originalData, so an unfiltered adapter shows every item.
    */
   private List<CampaignHistoryMdl> filteredData;

   /**
    * Accessors let the filter read the full list and swap in a new filtered list.
    */
   public final List<CampaignHistoryMdl> getOriginalData() {
      return this.originalData;
   }

   public final List<CampaignHistoryMdl> getFilteredData() {
      return this.filteredData;
   }

   public final void setFilteredData(List<CampaignHistoryMdl> filteredData) {
      this.filteredData = filteredData;
   }

   @Override
   public void onBindViewHolder(CampaignHistoryViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      CampaignHistoryMdl campaignHistory = this.filteredData.get(position);
      // Marks each bound holder as non-recyclable, so RecyclerView will not reuse a holder that
      // already shows one item for another item.
      holder.setIsRecyclable(false);
      holder.bind(campaignHistory);
   }

   @Override
   public CampaignHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_history, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new CampaignHistoryViewHolder(view);
   }

   @Override
   public Filter getFilter() {
      // Each call makes a new filter object tied to this adapter.
      return new CampaignHistoryFilter(this);
   }

   @Override
   public int getItemCount() {
      // Counts the filtered list, so the count changes as soon as setFilteredData replaces it.
      return this.filteredData.size();
   }

   public CampaignHistoryAdapter(List<CampaignHistoryMdl> data) {
      super();
      Intrinsics.checkNotNullParameter(data, "data");
      this.originalData = data;
      this.filteredData = data;
   }
}
