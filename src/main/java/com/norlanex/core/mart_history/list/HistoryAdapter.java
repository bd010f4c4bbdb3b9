/*
 * Binds Mart.ModelData rows to the item_mart_history layout: the purchase id as title, a
 * translated status, a payment-method label with a matching tag background, and a formatted
 * amount. The list is held by reference, so changes made by its owner appear only after the
 * adapter is notified or replaced. selectedPosition marks at most one row as selected and starts
 * at -1, meaning none. Every label comes from string resources through the context passed in, and
 * the constructor rejects a null context.
 */
package com.norlanex.core.mart_history.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.Mart;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryItemViewHolder> {
    /**
     * Same instance the caller passed in, not a copy; getItemCount reads its size on each call.
     */
    private final List<Mart.ModelData> historyList;
    /**
     * -1 means no row is selected; only the row whose position equals this value is drawn as
     * selected.
     */
    private int selectedPosition;
    private Context context;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(HistoryAdapter.HistoryItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Mart.ModelData item = this.historyList.get(position);
        holder.getTitleView().setText((CharSequence)item.getPurchase_id());
        String status = item.getStatus();
        // A null status throws here; any non-null status gets a label, falling back to the unknown
        // label.
        Intrinsics.checkNotNull(status);
        holder.getDescriptionView().setText((CharSequence)this.translateStatus(status));
        // applyPaymentMethodTag also sets the method view's background on every path, so a
        // recycled holder never keeps the previous row's tag colour.
        holder.getMethodView().setText((CharSequence)this.applyPaymentMethodTag(item.getPayment_method(), holder.getMethodView()));
        // The amount is turned into text with String.valueOf before formatPrice parses it.
        holder.getAmountView().setText((CharSequence)this.formatPrice(String.valueOf(item.getGrand_total_price_currency())));
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Set to true or false on every bind, so recycled views do not keep a stale selection.
        itemView.setSelected(this.selectedPosition == position);
    }

    @Override
    public HistoryAdapter.HistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mart_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…t_history, parent, false)");
        return new HistoryItemViewHolder(itemView);
    }

    /**
     * Returns the free label when the text is exactly "0". Otherwise it parses the text as a
     * double, formats it with the resource pattern and English symbols, and puts the currency
     * resource and a space in front. The English symbols keep the decimal and grouping marks the
     * same whatever the device locale; if the pattern were #,###, "12500" would become the
     * currency text, a space and "12,500". Text that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    private final String formatPrice(String price) {
        DecimalFormat formatter;
        // Regex.matches requires the whole string to match, so only "0" itself counts as zero,
        // while "10" or "05" do not.
        boolean isZero = (new Regex("0")).matches((CharSequence)price);
        String result;
        if (isZero) {
            Context ctx = this.context;
            result = ctx != null ? ctx.getString(R.string.payment_method_free) : null;
            Intrinsics.checkNotNull(result);
            Intrinsics.checkNotNullExpressionValue(result, "context?.getString(R.string.payment_method_free)!!");
        } else {
            Context ctx = this.context;
            String pattern = ctx != null ? ctx.getString(R.string.property_pattern_decimal) : null;
            formatter = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            ctx = this.context;
            String currency;
            if (ctx != null) {
                currency = ctx.getString(R.string.property_pattern_currency);
            } else {
                currency = null;
            }

            result = currency + " " + formatter.format(Double.parseDouble(price));
        }

        return result;
    }

    /**
     * Sets the tag background on the given view and returns the label for one of three known
     * method strings. Matching is exact and case-sensitive, and null or any other value gets the
     * unknown background and label. The switch on hashCode narrows to one candidate and equals
     * confirms it, so a different string with the same hash still ends up as unknown.
     */
    private final String applyPaymentMethodTag(String method, TextView ty) {
        String label;
        Context ctx;
        if (method != null) {
            switch(method.hashCode()) {
                case 110440:
                    if (method.equals("ovo")) {
                        ty.setBackgroundResource(R.drawable.sh_tag_ovo);
                        ctx = this.context;
                        label = ctx != null ? ctx.getString(R.string.payment_method_ovo) : null;
                        Intrinsics.checkNotNull(label);
                        Intrinsics.checkNotNullExpressionValue(label, "context?.getString(R.string.payment_method_ovo)!!");
                        return label;
                    }
                    // A hash match whose text differs breaks out of the switch to the unknown
                    // branch below.
                    break;
                case 3046195:
                    if (method.equals("cash")) {
                        ty.setBackgroundResource(R.drawable.sh_tag_cash);
                        ctx = this.context;
                        label = ctx != null ? ctx.getString(R.string.payment_method_cash) : null;
                        Intrinsics.checkNotNull(label);
                        Intrinsics.checkNotNullExpressionValue(label, "context?.getString(R.string.payment_method_cash)!!");
                        return label;
                    }
                    break;
                case 1975570407:
                    if (method.equals("sampling")) {
                        ty.setBackgroundResource(R.drawable.sh_tag_sampling);
                        ctx = this.context;
                        label = ctx != null ? ctx.getString(R.string.payment_method_sampling) : null;
                        Intrinsics.checkNotNull(label);
                        Intrinsics.checkNotNullExpressionValue(label, "context?.getString(R.str…ayment_method_sampling)!!");
                        return label;
                    }
            }
        }

        ty.setBackgroundResource(R.drawable.sh_tag_unkown);
        ctx = this.context;
        label = ctx != null ? ctx.getString(R.string.label_unknown) : null;
        Intrinsics.checkNotNull(label);
        Intrinsics.checkNotNullExpressionValue(label, "context?.getString(R.string.label_unknown)!!");
        return label;
    }

    /**
     * Compares status with the first six entries of the transaction_status array in order and
     * returns the label for the matching index: pending, approve, settled, pending void, finish,
     * reject. For example, a status equal to entry 2 gets the settled label. Indexes 0 to 5 are
     * read one by one, so the array needs at least six entries unless an earlier one matches. A
     * status matching none of them gets the unknown label.
     */
    private final String translateStatus(String status) {
        Context ctx = this.context;
        Intrinsics.checkNotNull(ctx);
        // The array is read from resources again on every bind, once per row.
        String[] statusArray = ctx.getResources().getStringArray(R.array.transaction_status);
        Intrinsics.checkNotNullExpressionValue(statusArray, "context!!.resources.getS…array.transaction_status)");
        String label;
        if (Intrinsics.areEqual(status, statusArray[0])) {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_pending);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…ansaction_status_pending)");
        } else if (Intrinsics.areEqual(status, statusArray[1])) {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_approve);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…ansaction_status_approve)");
        } else if (Intrinsics.areEqual(status, statusArray[2])) {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_settled);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…ansaction_status_settled)");
        } else if (Intrinsics.areEqual(status, statusArray[3])) {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_pending_void);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…tion_status_pending_void)");
        } else if (Intrinsics.areEqual(status, statusArray[4])) {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_finish);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…ransaction_status_finish)");
        } else if (Intrinsics.areEqual(status, statusArray[5])) {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_reject);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…ransaction_status_reject)");
        } else {
            ctx = this.context;
            Intrinsics.checkNotNull(ctx);
            label = ctx.getString(R.string.transaction_status_unknown);
            Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.st…ansaction_status_unknown)");
        }

        return label;
    }

    @Override
    public int getItemCount() {
        return this.historyList.size();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only stores the index; the adapter must be notified before the selection is redrawn.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<Mart.ModelData> getHistoryList() {
        return this.historyList;
    }

    /**
     * Both arguments are checked for null; selection starts cleared at -1.
     */
    public HistoryAdapter(List<Mart.ModelData> historyList, Context context) {
        super();
        Intrinsics.checkNotNullParameter(historyList, "historyList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.historyList = historyList;
        this.selectedPosition = -1;
        this.context = context;
    }

    /**
     * An inner class, so getAdapter can return the enclosing adapter. The constructor attaches a
     * HistoryItemClickListener built from this holder and caches the four text views. Each lookup
     * throws if its id is missing from the row layout.
     */
    public final class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descriptionView;
        private TextView methodView;
        private TextView amountView;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        public final TextView getMethodView() {
            return this.methodView;
        }

        public final TextView getAmountView() {
            return this.amountView;
        }

        public final HistoryAdapter getAdapter() {
            return HistoryAdapter.this;
        }

        public HistoryItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnClickListener(new HistoryItemClickListener(this));
            View found = view.findViewById(R.id.item_title);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.item_title)");
            this.titleView = (TextView)found;
            found = view.findViewById(R.id.item_description);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.item_description)");
            this.descriptionView = (TextView)found;
            found = view.findViewById(R.id.item_method);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.item_method)");
            this.methodView = (TextView)found;
            found = view.findViewById(R.id.item_amount);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.item_amount)");
            this.amountView = (TextView)found;
        }
    }
}
