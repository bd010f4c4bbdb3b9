/*
 * Binds a list of PPOB purchase history entries to rows of a RecyclerView. onCreateViewHolder
 * inflates a row, and the view holder looks up its image, text and layout views once.
 * onBindViewHolder then fills those views from the entry at the row's position, colours the status
 * label by transaction status and attaches a HistoryClickListener. Taps reach the
 * PpobHistoryClickListener given to the constructor through getOnClickItem. The constructor keeps
 * a reference to the caller's list, so the row count follows that list.
 */
package com.norlanex.core.ppob.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.format.TextUtils2;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobProduct;
import com.norlanex.utils.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PpobHistoryAdapter extends RecyclerView.Adapter<PpobHistoryAdapter.PpobHistoryViewHolder> {

  private final List<PpobHistory> historyList;
  private final PpobHistoryClickListener onClickItem;
  private final Context context;

  public PpobHistoryAdapter(List<PpobHistory> historyList,
      PpobHistoryClickListener onClickItem,
      Context context) {
    this.historyList = historyList;
    this.onClickItem = onClickItem;
    this.context = context;
  }

  /**
   * Static accessor so that HistoryClickListener, in the same package, can reach the private
   * callback field.
   */
  public static final PpobHistoryClickListener getOnClickItem(PpobHistoryAdapter adapter) {
    return adapter.onClickItem;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(PpobHistoryViewHolder holder, int position) {
    final PpobHistory history = historyList.get(position);
    final TextView productName = holder.getProductName();
    final PpobProduct product = history.getProduct();
    // The product must be non-null, because checkNotNull throws when it is null. An entry without
    // a product therefore fails the whole bind instead of showing a blank row.
    Intrinsics.checkNotNull(product);
    productName.setText(product.getProductName());
    final TextView priceText = holder.getPriceText();
    final PpobProduct product1 = history.getProduct();
    Intrinsics.checkNotNull(product1);
    // The price text is the currency symbol, a space, and String.valueOf(price) passed through
    // TextUtils2.formatDecimal. For example, the symbol "Rp" gives "Rp " followed by whatever
    // formatDecimal returns.
    priceText.setText(
        product1.getProductCurrencySymbol() + " " + TextUtils2.formatDecimal(String.valueOf(history.getPrice()), context));
    holder.getTimestampText().setText(history.getCreatedAt());
    holder.getStatusText().setText(history.getTransactionStatus());
    final ImageLoader imageLoader = ImageLoader.instance;
    final Context ctx = context;
    final PpobProduct product2 = history.getProduct();
    Intrinsics.checkNotNull(product2);
    final String productImage = product2.getProductImage();
    // The image path is also required to be non-null before the small thumbnail is loaded into the
    // row's ImageView.
    Intrinsics.checkNotNull(productImage);
    imageLoader.loadThumbnailSmall(ctx, productImage, holder.getProductImage());
    // areEqual tolerates a null status. PROCESSING gets a soft yellow background with white text,
    // SUCCESS gets soft green with green text, and every other value, null included, gets soft red
    // with red text. Both colours are set in every branch because a recycled row keeps its
    // previous styling otherwise.
    if (Intrinsics.areEqual(history.getTransactionStatus(), "PROCESSING")) {
      holder.getStatusText().setBackgroundResource(R.color.colorSoftYellow);
      holder.getStatusText().setTextColor(context.getResources().getColor(R.color.colorWhite));
    } else if (Intrinsics.areEqual(history.getTransactionStatus(), "SUCCESS")) {
      holder.getStatusText().setBackgroundResource(R.color.colorSoftGreen);
      holder.getStatusText().setTextColor(context.getResources().getColor(R.color.colorGreen));
    } else {
      holder.getStatusText().setBackgroundResource(R.color.colorSoftRed);
      holder.getStatusText().setTextColor(context.getResources().getColor(R.color.colorRed));
    }
    // Show the customer id when present, otherwise the phone number of the transaction
    if (history.getCustomerId() == null) {
      holder.getPhoneText().setText(history.getPhoneNumberTransaction());
    } else {
      holder.getPhoneText().setText(history.getCustomerId());
    }
    // A new listener is attached on each bind so that a recycled row reports the entry it now
    // shows, not the one it held before.
    holder.getHistoryLayout().setOnClickListener(new HistoryClickListener(this, history));
  }

  @Override
  public PpobHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent is
    // still passed so that the row's layout params come from it.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_ppob_history, parent, false);
    return new PpobHistoryViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return historyList.size();
  }

  public final class PpobHistoryViewHolder extends RecyclerView.ViewHolder {

    private ImageView productImage;
    private TextView productName;
    private TextView phoneText;
    private TextView priceText;
    private TextView timestampText;
    private TextView statusText;
    private RelativeLayout historyLayout;

    public PpobHistoryViewHolder(View view) {
      super(view);
      // Each id must exist in item_ppob_history with the type it is cast to. A wrong type fails
      // here with ClassCastException, while a missing id leaves the field null until binding uses
      // it.
      View findViewById = view.findViewById(R.id.iv_ppob_product);
      productImage = (ImageView) findViewById;
      View findViewById2 = view.findViewById(R.id.tv_ppob_product);
      productName = (TextView) findViewById2;
      View findViewById3 = view.findViewById(R.id.tv_ppob_id);
      phoneText = (TextView) findViewById3;
      View findViewById4 = view.findViewById(R.id.tv_price_history);
      priceText = (TextView) findViewById4;
      View findViewById5 = view.findViewById(R.id.tv_history_timestamp);
      timestampText = (TextView) findViewById5;
      View findViewById6 = view.findViewById(R.id.tv_history_status);
      statusText = (TextView) findViewById6;
      View findViewById7 = view.findViewById(R.id.rl_history);
      historyLayout = (RelativeLayout) findViewById7;
    }

    public final ImageView getProductImage() {
      return productImage;
    }

    public final RelativeLayout getHistoryLayout() {
      return historyLayout;
    }

    public final TextView getStatusText() {
      return statusText;
    }

    public final TextView getTimestampText() {
      return timestampText;
    }

    public final TextView getPhoneText() {
      return phoneText;
    }

    public final TextView getProductName() {
      return productName;
    }

    public final TextView getPriceText() {
      return priceText;
    }
  }
}
