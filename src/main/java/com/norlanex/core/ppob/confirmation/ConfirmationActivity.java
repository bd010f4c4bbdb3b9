/*
 * Confirmation screen for a PPOB purchase. onCreate loads the pending order from AppPrefs, reads
 * the customer id from the intent and the phone from the driver profile, and fills the labels with
 * time, product, customer id and grand total. Pressing the OVO button asks the presenter for an
 * OVO payment. As the PpobView, the screen turns showOrderCreated into one of two payment
 * requests, moves to HistoryActivity on showPayment, and ignores categories, history, inquiry,
 * order detail and status.
 */
package com.norlanex.core.ppob.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.core.main.MainActivity;
import com.norlanex.core.ppob.history.HistoryActivity;
import com.norlanex.core.timeout.TimeoutActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.TextUtils2;
import com.norlanex.model.PaymentIdRequest;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.PpobOrder;
import com.norlanex.model.PpobPayment;
import com.norlanex.model.PpobPaymentRequest;
import com.norlanex.model.PpobProduct;
import com.norlanex.model.PpobStatus;
import com.norlanex.model.profile.DriverProfileMdl;
import com.norlanex.network.error.PpobPresenter;
import com.norlanex.network.error.PpobView;
import com.norlanex.utils.UiUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.HashMap;
import java.util.List;

import org.koin.core.parameter.DefinitionParametersKt;

public final class ConfirmationActivity extends BaseActivity implements PpobView {
   /**
    * Cache from view id to View, created on the first lookup by _$_findCachedViewById.
    */
   private HashMap _$_findViewCache;
   /**
    * Replaced in onCreate by the required "customerId" intent extra; it is shown as the customer
    * number and sent in payment requests.
    */
   private String customerId = "";
   /**
    * Stays null until onCreate sets it; in that case the OVO click sends "" instead.
    */
   private String customerPhone;
   /**
    * Null until onCreate copies the stored order; every read goes through a check that throws
    * UninitializedPropertyAccessException.
    */
   private PpobOrder ppobOrder;
   /**
    * Resolved at most once, on the first requirePresenter call, under a lock.
    */
   private final Lazy presenterLazy;

   public ConfirmationActivity() {
      // Supplies this activity as the injection parameter of the presenter.
      final class ParametersProvider extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
         ParametersProvider() {
            super(0);
         }

         @Override
         public final org.koin.core.parameter.DefinitionParameters invoke() {
            return DefinitionParametersKt.parametersOf(ConfirmationActivity.this);
         }
      }
      ParametersProvider parametersProvider = new ParametersProvider();
      // A null qualifier selects the unqualified PpobPresenter definition; nothing is resolved
      // until presenterLazy is first read.
      this.presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConfirmationPresenterFactory(this, null, parametersProvider));
   }

   /**
    * Static accessors let the OVO click listener read private state; getPpobOrderOf throws if
    * onCreate has not stored the order yet.
    */
   public static final PpobPresenter getPresenterOf(ConfirmationActivity activity) {
      return activity.requirePresenter();
   }

   public static final String getCustomerPhoneOf(ConfirmationActivity activity) {
      return activity.customerPhone;
   }

   public static final PpobOrder getPpobOrderOf(ConfirmationActivity activity) {
      PpobOrder order = activity.ppobOrder;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      return order;
   }

   private final PpobPresenter requirePresenter() {
      return (PpobPresenter)this.presenterLazy.getValue();
   }

   /**
    * Returns the cached view, or looks it up with findViewById and caches the result. A null
    * lookup is stored too, but since get then returns null, it is retried on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   /**
    * finishAffinity closes this activity and those beneath it with the same affinity, then login
    * opens with "logout" set to true.
    */
   @Override
   public void onLogout() {
      Intent intent = new Intent(this, SocialLoginActivity.class);
      intent.putExtra("logout", true);
      this.finishAffinity();
      this.startActivity(intent);
   }

   @Override
   public void hideProgress() {
      this.hideLoading();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_confirmation);
      // The order must have been saved to AppPrefs before this screen starts; a null value throws
      // NullPointerException here.
      PpobOrder savedOrder = AppPrefs.INSTANCE.getPpobOrder();
      Intrinsics.checkNotNull(savedOrder);
      this.ppobOrder = savedOrder;
      ImageView toolbarLogo = (ImageView)this._$_findCachedViewById(ResourceIds.toolbar_logo);
      Intrinsics.checkNotNullExpressionValue(toolbarLogo, "toolbar_logo");
      // Hides the toolbar logo. The action bar title is then set to the product name, and both the
      // action bar and the product must be non-null.
      toolbarLogo.setVisibility(View.GONE);
      androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
      PpobOrder order = this.ppobOrder;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      PpobProduct product = order.getProduct();
      Intrinsics.checkNotNull(product);
      actionBar.setTitle(product.getProductName());
      Intent intent = this.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "intent");
      Bundle extras = intent.getExtras();
      String extraCustomerId;
      if (extras != null) {
         extraCustomerId = extras.getString("customerId");
      } else {
         extraCustomerId = null;
      }

      // A missing extras bundle or a missing "customerId" key both end in NullPointerException
      // here.
      Intrinsics.checkNotNull(extraCustomerId);
      this.customerId = extraCustomerId;
      DriverProfileMdl profile = MainActivity.Companion.getDriverProfile();
      Intrinsics.checkNotNull(profile);
      // The profile's phone number gets a leading zero; for example, 812345 becomes "0812345". A
      // null driver profile throws before this point.
      this.customerPhone = "0" + profile.getPhoneNumber();
      TextView textView = (TextView)this._$_findCachedViewById(ResourceIds.tv_purchase_time);
      Intrinsics.checkNotNullExpressionValue(textView, "tv_purchase_time");
      order = this.ppobOrder;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      textView.setText(order.getCreatedAt());
      textView = (TextView)this._$_findCachedViewById(ResourceIds.tv_product_type);
      Intrinsics.checkNotNullExpressionValue(textView, "tv_product_type");
      order = this.ppobOrder;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      product = order.getProduct();
      Intrinsics.checkNotNull(product);
      textView.setText(product.getProductName());
      order = this.ppobOrder;
      TextView phoneLabel;
      int labelRes;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      product = order.getProduct();
      Intrinsics.checkNotNull(product);
      // Chooses the label of the customer field by product name, case-sensitively. Exactly "PLN
      // Pascabayar", or any name containing "PDAM", gets id_pel; a name containing "PLN Prabayar"
      // gets no_meter; any other product keeps the layout's text. For example, "PDAM Kota" gets
      // id_pel.
      if (!Intrinsics.areEqual(product.getProductName(), "PLN Pascabayar")) {
         order = this.ppobOrder;
         if (order == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
            throw null;
         }

         product = order.getProduct();
         Intrinsics.checkNotNull(product);
         String productName = product.getProductName();
         Intrinsics.checkNotNull(productName);
         if (!kotlin.text.StringsKt.contains(productName, "PDAM", false)) {
            order = this.ppobOrder;
            if (order == null) {
               Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
               throw null;
            }

            product = order.getProduct();
            Intrinsics.checkNotNull(product);
            productName = product.getProductName();
            Intrinsics.checkNotNull(productName);
            if (kotlin.text.StringsKt.contains(productName, "PLN Prabayar", false)) {
               phoneLabel = (TextView)this._$_findCachedViewById(ResourceIds.tv_phone);
               Intrinsics.checkNotNullExpressionValue(phoneLabel, "tv_phone");
               labelRes = R.string.no_meter;
               phoneLabel.setText(this.getString(labelRes));
            }
         } else {
            phoneLabel = (TextView)this._$_findCachedViewById(ResourceIds.tv_phone);
            Intrinsics.checkNotNullExpressionValue(phoneLabel, "tv_phone");
            labelRes = R.string.id_pel;
            phoneLabel.setText(this.getString(labelRes));
         }
      } else {
         phoneLabel = (TextView)this._$_findCachedViewById(ResourceIds.tv_phone);
         Intrinsics.checkNotNullExpressionValue(phoneLabel, "tv_phone");
         labelRes = R.string.id_pel;
         phoneLabel.setText(this.getString(labelRes));
      }

      TextView valueView = (TextView)this._$_findCachedViewById(ResourceIds.tv_ppob_phone);
      Intrinsics.checkNotNullExpressionValue(valueView, "tv_ppob_phone");
      // The customer id fills the value field whatever label was chosen above.
      valueView.setText(this.customerId);
      valueView = (TextView)this._$_findCachedViewById(ResourceIds.tv_ppob_total);
      Intrinsics.checkNotNullExpressionValue(valueView, "tv_ppob_total");
      order = this.ppobOrder;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      // Total and price both show the grand total, formatted by TextUtils2.formatCurrency; a null
      // grand total throws NullPointerException.
      Integer grandTotal = order.getGrandTotal();
      Intrinsics.checkNotNull(grandTotal);
      valueView.setText(TextUtils2.formatCurrency(grandTotal.intValue()));
      phoneLabel = (TextView)this._$_findCachedViewById(ResourceIds.tv_ppob_price);
      Intrinsics.checkNotNullExpressionValue(phoneLabel, "tv_ppob_price");
      order = this.ppobOrder;
      if (order == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ppobOrder");
         throw null;
      }

      grandTotal = order.getGrandTotal();
      Intrinsics.checkNotNull(grandTotal);
      phoneLabel.setText(TextUtils2.formatCurrency(grandTotal.intValue()));
      ((Button)this._$_findCachedViewById(ResourceIds.btn_ovo)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The first click may be what resolves the presenter through the lazy. The order uuid
            // and the phone, or "" when the phone is null, go to requestOvoPayment.
            PpobPresenter presenter = ConfirmationActivity.getPresenterOf(ConfirmationActivity.this);
            String orderUuid = ConfirmationActivity.getPpobOrderOf(ConfirmationActivity.this).getOrderUuid();
            String phone = ConfirmationActivity.getCustomerPhoneOf(ConfirmationActivity.this);
            presenter.requestOvoPayment(orderUuid, phone == null ? "" : phone);
         }
      });
   }

   /**
    * Categories, history, inquiry, order detail and status updates are ignored on this screen; the
    * other handlers below only null-check their argument.
    */
   @Override
   public void showCategories(List<PpobCategory> list) {
   }

   /**
    * A message with "Connection" is replaced by the no-internet text in black. "Request time out"
    * opens TimeoutActivity and finishes this screen, yet the warning is still shown afterwards.
    * Any exception is printed and swallowed.
    */
   @Override
   public void showError(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      // Messages that match neither case keep the accent color and their own text. Both checks are
      // case-sensitive, and the time-out check needs the whole message to equal the phrase.
      int colorRes = R.color.colorAccent;

      try {
         if (kotlin.text.StringsKt.contains(message, "Connection", false)) {
            message = this.getString(R.string.message_no_internet);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.message_no_internet)");
            colorRes = R.color.colorBlack;
         } else if (Intrinsics.areEqual(message, "Request time out")) {
            Intent timeoutIntent = new Intent(this, TimeoutActivity.class);
            this.startActivity(timeoutIntent);
            this.finish();
         }

         UiUtils.showMessage(this, R.string.message_warning, message, colorRes);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void showHistory(List<PpobHistory> list) {
   }

   @Override
   public void showInquiry(PpobInquiry inquiryData) {
      Intrinsics.checkNotNullParameter(inquiryData, "inquiryData");
   }

   /**
    * Picks the payment call by the product type stored in AppPrefs. "Pulsa" or "PaketData" sends a
    * PpobPaymentRequest with the order uuid and customer id; any other type sends a
    * PaymentIdRequest that also carries the phone. For example, type "Pulsa" with customer id
    * "0812" gives PpobPaymentRequest(uuid, "0812").
    */
   @Override
   public void showOrderCreated(PpobOrder orderData) {
      Intrinsics.checkNotNullParameter(orderData, "orderData");
      AppPrefs prefs = AppPrefs.INSTANCE;
      if (!Intrinsics.areEqual(prefs.getPpobProduct(), "Pulsa") && !Intrinsics.areEqual(prefs.getPpobProduct(), "PaketData")) {
         this.requirePresenter().payWithPaymentId(new PaymentIdRequest(orderData.getOrderUuid(), this.customerPhone, this.customerId));
      } else {
         this.requirePresenter().payWithPpobRequest(new PpobPaymentRequest(orderData.getOrderUuid(), this.customerId));
      }
   }

   @Override
   public void showOrderDetail(PpobOrder orderData) {
      Intrinsics.checkNotNullParameter(orderData, "orderData");
   }

   /**
    * A completed payment opens HistoryActivity and finishes this screen, so back does not return
    * to the confirmation.
    */
   @Override
   public void showPayment(PpobPayment paymentData) {
      Intrinsics.checkNotNullParameter(paymentData, "paymentData");
      Intent historyIntent = new Intent(this, HistoryActivity.class);
      this.startActivity(historyIntent);
      this.finish();
   }

   /**
    * Delegates to showLoading; hideProgress mirrors it with hideLoading.
    */
   @Override
   public void showProgress() {
      this.showLoading();
   }

   @Override
   public void showStatus(PpobStatus statusData) {
      Intrinsics.checkNotNullParameter(statusData, "statusData");
   }
}
