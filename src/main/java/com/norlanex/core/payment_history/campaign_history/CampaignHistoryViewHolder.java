/*
 * Fills one campaign history row from a model item: the campaign name, a start-to-end date range
 * built from a string resource template, and a status label whose text and style depend on the
 * status. Approved items show the active label in the accent colour on an active background,
 * completed items show the completed label, and any other status keeps its raw text. A click
 * listener that carries the item is set on the whole row.
 */
package com.norlanex.core.payment_history.campaign_history;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.model.payment.CampaignHistoryMdl;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CampaignHistoryViewHolder extends RecyclerView.ViewHolder {
   public final void bind(CampaignHistoryMdl item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The holder keeps no view fields, so every bind looks up its text views again by id.
      TextView nameView = (TextView)this.itemView.findViewById(ResourceIds.tv_name_campaign_history);
      Intrinsics.checkNotNullExpressionValue(nameView, "itemView.tv_name_campaign_history");
      nameView.setText((CharSequence)item.getCampaign().getName());
      TextView dateView = (TextView)this.itemView.findViewById(ResourceIds.tv_date_campaign_history);
      Intrinsics.checkNotNullExpressionValue(dateView, "itemView.tv_date_campaign_history");
      Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
      // The template is filled in order with the two formatted dates built below.
      String format = this.itemView.getResources().getString(R.string.placeholder_stardate_enddate);
      Intrinsics.checkNotNullExpressionValue(format, "itemView.resources.getSt\u2026eholder_stardate_enddate)");
      // String.valueOf turns each date value into text before parsing, and a null value becomes
      // the text "null" instead of throwing.
      DateUtils.DateParser dateParser = DateFormatterHolder.dateParser;
      // The flag is passed as its default value, true.
      Object[] dates = new Object[]{dateParser.formatShortDate(String.valueOf(item.getCampaign().getStartDate()), true), dateParser.formatShortDate(String.valueOf(item.getCampaign().getEndDate()), true)};
      // The two dates are spread as varargs; with a template like "%s - %s" and dates A and B, the
      // result is "A - B".
      String dateRange = String.format(format, Arrays.copyOf(dates, dates.length));
      Intrinsics.checkNotNullExpressionValue(dateRange, "java.lang.String.format(format, *args)");

      dateView.setText((CharSequence)dateRange);
      TextView statusView = (TextView)this.itemView.findViewById(ResourceIds.tv_status_campaign_history);
      Intrinsics.checkNotNullExpressionValue(statusView, "itemView.tv_status_campaign_history");
      // The raw status is set first and stays shown when neither known status matches, for example
      // "pending".
      statusView.setText((CharSequence)item.getStatus());
      // The comparison ignores case, so "Approved" and "APPROVED" both take this branch.
      if (kotlin.text.StringsKt.equals(item.getStatus(), "approved", true)) {
         statusView = (TextView)this.itemView.findViewById(ResourceIds.tv_status_campaign_history);
         Intrinsics.checkNotNullExpressionValue(statusView, "itemView.tv_status_campaign_history");
         Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
         statusView.setText((CharSequence)this.itemView.getResources().getString(R.string.label_status_campaign_active));
         statusView = (TextView)this.itemView.findViewById(ResourceIds.tv_status_campaign_history);
         Intrinsics.checkNotNullExpressionValue(statusView, "itemView.tv_status_campaign_history");
         View view = this.itemView;
         Intrinsics.checkNotNullExpressionValue(view, "itemView");
         // Colour and background are set only in this branch and never reset elsewhere; the
         // adapter marks holders non-recyclable, so a styled holder is not rebound to another
         // item.
         statusView.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.colorAccent));
         statusView = (TextView)this.itemView.findViewById(ResourceIds.tv_status_campaign_history);
         Intrinsics.checkNotNullExpressionValue(statusView, "itemView.tv_status_campaign_history");
         view = this.itemView;
         Intrinsics.checkNotNullExpressionValue(view, "itemView");
         Drawable background = androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.bg_status_active_campaign_history);
         statusView.setBackground(background);
      } else if (kotlin.text.StringsKt.equals(item.getStatus(), "completed", true)) {
         statusView = (TextView)this.itemView.findViewById(ResourceIds.tv_status_campaign_history);
         Intrinsics.checkNotNullExpressionValue(statusView, "itemView.tv_status_campaign_history");
         Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
         statusView.setText((CharSequence)this.itemView.getResources().getString(R.string.label_status_campaign_completed));
      }

      // Each bind creates a new listener that holds this holder and the current item.
      this.itemView.setOnClickListener(new CampaignItemClickListener(this, item));
   }

   public CampaignHistoryViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
   }
}
