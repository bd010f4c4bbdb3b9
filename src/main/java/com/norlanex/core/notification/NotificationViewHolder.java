package com.norlanex.core.notification;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norlanex.R;
import com.norlanex.binding.NotificationItemBinding;
import com.norlanex.model.NotificationDetailMdl;
import com.norlanex.model.payment.PaymentHistoryNotificationMdl;
import com.norlanex.utils.date.DateFormatterHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one notification row and exposes its foreground layout to callers.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder  {

    private final NotificationItemBinding binding;
    private RelativeLayout foregroundView;

    public NotificationViewHolder(final NotificationItemBinding vb) {
        super(vb.getRoot());
        Intrinsics.checkNotNullParameter(vb, "vb");
        this.binding = vb;
        RelativeLayout relativeLayout = vb.viewForeground;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "vb.viewForeground");
        this.foregroundView = relativeLayout;
    }

    /**
     * Later steps overwrite earlier ones, so order matters. A "Payment" title replaces the message
     * chosen from the short description. A non-null evaluation notice then replaces both the title
     * and the message.
     */
    public final void bind(final NotificationDetailMdl item, final Function1<? super NotificationDetailMdl, Unit> onItemClick) {

        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The listener is set again on every bind because holders are reused for other items. It
        // captures this item.
        binding.getRoot().setOnClickListener(new ItemClickListener(onItemClick, item));
        TextView textView = binding.notificationItemTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.notificationItemTitle");
        textView.setText(item.getDescription());
        TextView messageView;
        // Stays empty when neither branch matches, so the message view is cleared instead of
        // keeping a reused row's text.
        String stringNotification = "";

        if (kotlin.text.StringsKt.equals(item.getShortDescription(), "verified", true)) {
            messageView = binding.notificationItemMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "vb.notificationItemMessage");
            View view = itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            stringNotification = view.getContext().getString(R.string.message_notification_evaluation_removal_detail);
        } else if (kotlin.text.StringsKt.equals(item.getShortDescription(), "uploaded", true)) {
            messageView = binding.notificationItemMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "vb.notificationItemMessage");
            View view = itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            stringNotification = view.getContext().getString(R.string.message_notification_evaluation);
        }else {
            messageView = binding.notificationItemMessage;
            Intrinsics.checkNotNullExpressionValue(messageView, "vb.notificationItemMessage");
        }
        messageView.setText(stringNotification);
        // This is an exact, case-sensitive match. The payment detail is parsed as JSON on each
        // bind, and its payment month and campaign name fill the subtitle.
        if (Intrinsics.areEqual(item.getTitle(), "Payment")) {
            PaymentHistoryNotificationMdl data = new Gson().fromJson(item.getPaymentDetail(), PaymentHistoryNotificationMdl.class);
            TextView textView2 = binding.notificationItemMessage;
            Intrinsics.checkNotNullExpressionValue(textView2, "vb.notificationItemMessage");
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            textView2.setText(context.getResources().getString(R.string.placeholder_notification_subtitle, data.getPayment().getMonth(), data.getCampaign().getName()));
        }
        // A date that fails to format is only printed. The date view then keeps whatever text it
        // already had.
        try {
            TextView dateView = binding.notificationItemDate;
            Intrinsics.checkNotNullExpressionValue(dateView, "vb.notificationItemDate");
            dateView.setText(DateFormatterHolder.dateParser.formatLongDate(item.getDate(), true));
        }catch (final Exception e) {
            e.printStackTrace();
        }

        // Evaluation notifications show the raw title and short description over the text set
        // above.
        if (item.getEvaluationNotif() != null) {
            TextView textView2 = binding.notificationItemTitle;
            Intrinsics.checkNotNullExpressionValue(textView2, "vb.notificationItemTitle");
            textView2.setText(item.getTitle());
            TextView textView3 = binding.notificationItemMessage;
            Intrinsics.checkNotNullExpressionValue(textView3, "vb.notificationItemMessage");
            textView3.setText(item.getShortDescription());
        }
        View view3 = binding.ivNotificationStatus;
        Intrinsics.checkNotNullExpressionValue(view3, "vb.ivNotificationStatus");
        // The marker shows only for unread items. GONE also frees its layout space.
        view3.setVisibility(item.getRead() ? View.GONE : View.VISIBLE);

    }

    public final RelativeLayout getForegroundView() {
        return foregroundView;
    }
}
