/*
 * Shows a bill summary for one product and lets the user turn it into a postpaid order. onCreate
 * reads the product code and name from the launching intent and the inquiry from AppPrefs. It
 * fills labels from the inquiry's additional customer data by list index, with the layout chosen
 * by the product code, then shows the price, admin fee and selling price. Tapping the bill button
 * asks the lazily built presenter to create the order. As a PpobView, the activity receives the
 * presenter's callbacks: showOrderDetail stores the order and moves on to ConfirmationActivity,
 * and showError raises an alert. Every view lookup goes through findCachedView, whose map is
 * shared by all of these steps.
 */
package com.norlanex.core.ppob.bill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.core.ppob.confirmation.ConfirmationActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.TextUtils2;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobCustomer;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.PpobOrder;
import com.norlanex.model.PpobPayment;
import com.norlanex.model.PpobStatus;
import com.norlanex.network.error.PpobPresenter;
import com.norlanex.network.error.PpobView;
import com.norlanex.utils.UiUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.koin.core.parameter.DefinitionParametersKt;

import java.util.HashMap;
import java.util.List;

public final class BillActivity extends BaseActivity implements PpobView {

  /**
   * Set once in onCreate from the "productCode" extra. It selects the label layout and is passed
   * to the order call. Readers turn a null value, meaning onCreate has not run yet, into an
   * UninitializedPropertyAccessException.
   */
  private String productCode;
  private String productName;
  /**
   * Loaded from AppPrefs in onCreate. It feeds every label and amount, the order request and the
   * "customerId" extra handed to the confirmation screen.
   */
  private PpobInquiry inquiry;
  /**
   * Created on the first findCachedView call. It maps boxed view ids to the views found for them.
   */
  private HashMap viewCache;
  /**
   * Built with SYNCHRONIZED mode, so the first getValue call creates the presenter exactly once
   * even if threads race. In this class, that first call comes from a bill button tap.
   */
  private final Lazy presenter;

  public BillActivity() {
    // Supplies this activity as the injection parameter of the presenter.
    final class ParametersProvider extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
      /**
       * Arity 0 matches the Function0 interface that this provider implements.
       */
      ParametersProvider() {
        super(0);
      }

      @Override
      public final org.koin.core.parameter.DefinitionParameters invoke() {
        // Wraps the outer activity so the presenter being built receives this screen as its view.
        return DefinitionParametersKt.parametersOf(BillActivity.this);
      }
    }
    ParametersProvider parametersProvider = new ParametersProvider();
    // Only the Lazy holder is created here. The factory runs on the first getValue, after the
    // activity exists and has a window.
    this.presenter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BillPresenterFactory(this, null, parametersProvider));
  }

  private final PpobPresenter getPresenter() {
    // Unchecked cast of the lazily created value. Each call after the first returns the same
    // instance.
    return (PpobPresenter)this.presenter.getValue();
  }

  @Override
  public void showError(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    // Accent is the default alert colour. Only connection messages switch it to black.
    int colorPrimary = R.color.colorAccent;

    try {
      // Case-sensitive substring test, because ignoreCase is false. For example, "Connection
      // refused" is replaced by the no-internet text, but "connection reset" is shown as is.
      if (StringsKt.contains((CharSequence)message, (CharSequence)"Connection", false)) {
        message = this.getString(R.string.message_no_internet);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.message_no_internet)");
        colorPrimary = R.color.colorBlack;
      }

      // The title is always the warning string resource. The body is either the original message
      // or the localized no-internet text.
      UiUtils.showAlertWithMessage(this, R.string.message_warning, message, colorPrimary);
    } catch (Exception e) {
      // A failure while building or showing the alert is printed and not rethrown, so reporting an
      // error cannot end the activity.
      e.printStackTrace();
    }

  }

  @Override
  public void showProgress() {
    // Delegates to the loading indicator that BaseActivity provides.
    this.showLoading();
  }

  @Override
  public void hideProgress() {
    this.hideLoading();
  }

  @Override
  public void showCategories(List<PpobCategory> categories) {
  }

  @Override
  public void showPayment(PpobPayment paymentData) {
    Intrinsics.checkNotNullParameter(paymentData, "paymentData");
  }

  @Override
  public void showOrderDetail(PpobOrder orderData) {
    Intrinsics.checkNotNullParameter(orderData, "orderData");
    // The whole order goes into AppPrefs before the next screen starts. The intent itself carries
    // only the customer number.
    AppPrefs.INSTANCE.savePpobOrder(orderData);
    Intent intent = new Intent(this, ConfirmationActivity.class);
    PpobInquiry current = this.inquiry;
    // Throws NullPointerException if no inquiry was loaded in onCreate.
    Intrinsics.checkNotNull(current);
    intent.putExtra("customerId", current.getCustomerNumber());
    this.startActivity(intent);
    // Finishing here removes the bill screen, so going back from confirmation skips it.
    this.finish();
  }

  @Override
  public void showInquiry(PpobInquiry inquiryData) {
    Intrinsics.checkNotNullParameter(inquiryData, "inquiryData");

  }

  @Override
  public void showHistory(List<PpobHistory> history) {
  }

  @Override
  public void showOrderCreated(PpobOrder orderData) {
    Intrinsics.checkNotNullParameter(orderData, "orderData");
  }

  @Override
  public void showStatus(PpobStatus statusData) {
    Intrinsics.checkNotNullParameter(statusData, "statusData");
  }

  public View findCachedView(int id) {
    // The map is created on first use, so an activity that never looks up a view never allocates
    // it.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // The int id is autoboxed as the key. A null from get means either a first lookup or an
    // earlier lookup that found nothing.
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      // A null result is stored too, but the next get returns null again, so a missing view is
      // searched for on every call.
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onLogout() {
    Intent intent = new Intent(this, SocialLoginActivity.class);
    intent.putExtra("logout", true);
    // finishAffinity runs before the login screen starts. It closes this activity and the ones
    // below it in the task, leaving login as the fresh screen that receives logout=true.
    this.finishAffinity();
    this.startActivity(intent);
  }


  @Override
  @SuppressLint("SetTextI18n")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any findCachedView call, because the lookups below search this
    // content view.
    this.setContentView(R.layout.activity_bill);
    this.hideLoading();
    Intent intent = this.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Bundle extras = intent.getExtras();
    // Missing extras leave codeExtra null, and checkNotNull then throws NullPointerException.
    // Launchers must supply both "productCode" and "productName".
    String codeExtra = extras != null ? extras.getString("productCode") : null;
    Intrinsics.checkNotNull(codeExtra);
    this.productCode = codeExtra;
    // extras is known to be non-null here, because the previous null check would have thrown
    // otherwise.
    String nameExtra = extras.getString("productName");
    Intrinsics.checkNotNull(nameExtra);
    this.productName = nameExtra;

    ImageView toolbarLogo = (ImageView)this.findCachedView(ResourceIds.toolbar_logo);
    Intrinsics.checkNotNullExpressionValue(toolbarLogo, "toolbar_logo");
    // The logo is hidden so the product name set as the action bar title is what the toolbar
    // shows.
    toolbarLogo.setVisibility(View.GONE);
    ActionBar actionBar = this.getSupportActionBar();
    // Requires the theme or base class to supply a support action bar. Without one, onCreate
    // throws NullPointerException.
    Intrinsics.checkNotNull(actionBar);
    Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
    String title = this.productName;
    if (title == null) {
      Intrinsics.throwUninitializedPropertyAccessException("productName");
    }
    actionBar.setTitle(title);

    // The inquiry must already be stored. A null here is absorbed by the try block, but the amount
    // labels after it have no catch.
    this.inquiry = AppPrefs.INSTANCE.getPpobInquiry();


    // Any missing list entry, such as an index past the end or a null inquiry or list, throws into
    // the catch. Labels already set stay as they are, the rest keep their layout defaults, and
    // execution continues with the amounts.
    try {
      TextView label = (TextView)this.findCachedView(ResourceIds.tv_purchase);
      Intrinsics.checkNotNullExpressionValue(label, "tv_purchase");
      PpobInquiry current = this.inquiry;
      Intrinsics.checkNotNull(current);
      List<PpobCustomer> customerData = current.getAdditionalCustomerData();
      Intrinsics.checkNotNull(customerData);
      // Entries 0 and 1 are read for every product code: entry 0's title, entry 1's title and
      // entry 1's value. The list therefore needs at least two entries before any branch runs.
      label.setText(customerData.get(0).getTitle());
      label = (TextView)this.findCachedView(ResourceIds.tv_type);
      Intrinsics.checkNotNullExpressionValue(label, "tv_type");
      current = this.inquiry;
      Intrinsics.checkNotNull(current);
      customerData = current.getAdditionalCustomerData();
      Intrinsics.checkNotNull(customerData);
      label.setText(customerData.get(1).getTitle());
      label = (TextView)this.findCachedView(ResourceIds.tv_customer_name);
      Intrinsics.checkNotNullExpressionValue(label, "tv_customer_name");
      current = this.inquiry;
      Intrinsics.checkNotNull(current);
      customerData = current.getAdditionalCustomerData();
      Intrinsics.checkNotNull(customerData);
      label.setText(customerData.get(1).getValue());

      String code = this.productCode;
      if (code == null) {
        Intrinsics.throwUninitializedPropertyAccessException("productCode");
      }

      RelativeLayout row;
      // Branch order matters because the later tests are substring checks. "PLNPOSTPAID" must be
      // compared exactly before the "PLN" contains test, which would also match it. A code
      // containing "TV" goes to the third branch even if it also contains "BPJS". Every comparison
      // is case-sensitive.
      if (Intrinsics.areEqual(code, "PLNPOSTPAID")) {
        label = (TextView)this.findCachedView(ResourceIds.tv_month_year);
        Intrinsics.checkNotNullExpressionValue(label, "tv_month_year");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        // This layout reads entries 2, 3 and 4, so it needs at least five entries. Entry 3 fills
        // both the month/year value and the product name title, and entry 4 gives only the bill
        // text title.
        label.setText(customerData.get(3).getValue());
        label = (TextView)this.findCachedView(ResourceIds.tv_product_name);
        Intrinsics.checkNotNullExpressionValue(label, "tv_product_name");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(3).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_bill_text);
        Intrinsics.checkNotNullExpressionValue(label, "tv_bill_text");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(4).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_customer_id);
        Intrinsics.checkNotNullExpressionValue(label, "tv_customer_id");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        // The customer id comes from the inquiry's customer number, not from the additional data
        // list.
        label.setText(current.getCustomerNumber());
        label = (TextView)this.findCachedView(ResourceIds.tv_phone);
        Intrinsics.checkNotNullExpressionValue(label, "tv_phone");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_bill_sheet);
        Intrinsics.checkNotNullExpressionValue(label, "tv_bill_sheet");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getValue());
      } else if (StringsKt.contains((CharSequence)code, (CharSequence)"PLN", false)) {
        label = (TextView)this.findCachedView(ResourceIds.tv_customer_id);
        Intrinsics.checkNotNullExpressionValue(label, "tv_customer_id");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        label.setText(current.getCustomerNumber());
        RelativeLayout monthYear = (RelativeLayout)this.findCachedView(ResourceIds.rl_month_year);
        Intrinsics.checkNotNullExpressionValue(monthYear, "rl_month_year");
        monthYear.setVisibility(View.GONE);
        label = (TextView)this.findCachedView(ResourceIds.tv_phone);
        Intrinsics.checkNotNullExpressionValue(label, "tv_phone");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_bill_sheet);
        Intrinsics.checkNotNullExpressionValue(label, "tv_bill_sheet");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getValue());
      } else if (StringsKt.contains((CharSequence)code, (CharSequence)"TV", false) || Intrinsics.areEqual(code, "INDOVISION") || Intrinsics.areEqual(code, "OKEVISION")) {
        label = (TextView)this.findCachedView(ResourceIds.tv_customer_id);
        Intrinsics.checkNotNullExpressionValue(label, "tv_customer_id");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(0).getValue());
        row = (RelativeLayout)this.findCachedView(ResourceIds.rl_month_year);
        Intrinsics.checkNotNullExpressionValue(row, "rl_month_year");
        row.setVisibility(View.GONE);
        row = (RelativeLayout)this.findCachedView(ResourceIds.rl_mobile_number);
        Intrinsics.checkNotNullExpressionValue(row, "rl_mobile_number");
        row.setVisibility(View.GONE);
      } else if (Intrinsics.areEqual(code, "TSELHALO") || Intrinsics.areEqual(code, "ISATMATRIX") || StringsKt.contains((CharSequence)code, (CharSequence)"BPJS", false) || Intrinsics.areEqual(code, "SMARTPOSTPAID") || Intrinsics.areEqual(code, "XLPRIORITAS") || Intrinsics.areEqual(code, "TRIPOSTPAID")) {
        label = (TextView)this.findCachedView(ResourceIds.tv_customer_id);
        Intrinsics.checkNotNullExpressionValue(label, "tv_customer_id");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        label.setText(current.getCustomerNumber());
        label = (TextView)this.findCachedView(ResourceIds.tv_phone);
        Intrinsics.checkNotNullExpressionValue(label, "tv_phone");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_bill_sheet);
        Intrinsics.checkNotNullExpressionValue(label, "tv_bill_sheet");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getValue());
        label = (TextView)this.findCachedView(ResourceIds.tv_month_year);
        Intrinsics.checkNotNullExpressionValue(label, "tv_month_year");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(3).getValue());

        label = (TextView)this.findCachedView(ResourceIds.tv_product_name);
        Intrinsics.checkNotNullExpressionValue(label, "tv_product_name");

        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(3).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_bill_text);
        Intrinsics.checkNotNullExpressionValue(label, "tv_bill_text");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(4).getTitle());
      } else if (StringsKt.contains((CharSequence)code, (CharSequence)"PDAM", false)) {
        // This branch reads entries 2 to 6, with 7 and 8 optional, so at least seven entries are
        // needed. Here the month/year and product name labels come from entry 5, not entry 3.
        label = (TextView)this.findCachedView(ResourceIds.tv_customer_id);
        Intrinsics.checkNotNullExpressionValue(label, "tv_customer_id");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        label.setText(current.getCustomerNumber());
        label = (TextView)this.findCachedView(ResourceIds.tv_phone);
        Intrinsics.checkNotNullExpressionValue(label, "tv_phone");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_bill_sheet);
        Intrinsics.checkNotNullExpressionValue(label, "tv_bill_sheet");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(2).getValue());
        label = (TextView)this.findCachedView(ResourceIds.tv_month_year);
        Intrinsics.checkNotNullExpressionValue(label, "tv_month_year");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(5).getValue());

        label = (TextView)this.findCachedView(ResourceIds.tv_product_name);
        Intrinsics.checkNotNullExpressionValue(label, "tv_product_name");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(5).getTitle());
        LinearLayout pdamBill = (LinearLayout)this.findCachedView(ResourceIds.ll_bill_pdam);
        Intrinsics.checkNotNullExpressionValue(pdamBill, "ll_bill_pdam");
        // The extra block is made visible only in this branch. Entries 3 and 4 fill its two
        // title/value pairs, and entry 6 fills the third.
        pdamBill.setVisibility(View.VISIBLE);
        label = (TextView)this.findCachedView(ResourceIds.tv_meter_awal_text);
        Intrinsics.checkNotNullExpressionValue(label, "tv_meter_awal_text");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(3).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_meter_awal);
        Intrinsics.checkNotNullExpressionValue(label, "tv_meter_awal");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(3).getValue());
        label = (TextView)this.findCachedView(ResourceIds.tv_meter_akhir_text);
        Intrinsics.checkNotNullExpressionValue(label, "tv_meter_akhir_text");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(4).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_meter_akhir);
        Intrinsics.checkNotNullExpressionValue(label, "tv_meter_akhir");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(4).getValue());
        label = (TextView)this.findCachedView(ResourceIds.tv_tagihan_text);
        Intrinsics.checkNotNullExpressionValue(label, "tv_tagihan_text");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(6).getTitle());
        label = (TextView)this.findCachedView(ResourceIds.tv_tagihan);
        Intrinsics.checkNotNullExpressionValue(label, "tv_tagihan");
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        label.setText(customerData.get(6).getValue());
        current = this.inquiry;
        Intrinsics.checkNotNull(current);
        customerData = current.getAdditionalCustomerData();
        Intrinsics.checkNotNull(customerData);
        // Fine and levy rows are only present when the inquiry carries them.
        if (customerData.size() > 7) {
          label = (TextView)this.findCachedView(ResourceIds.tv_denda_text);
          Intrinsics.checkNotNullExpressionValue(label, "tv_denda_text");
          current = this.inquiry;
          Intrinsics.checkNotNull(current);
          customerData = current.getAdditionalCustomerData();
          Intrinsics.checkNotNull(customerData);
          label.setText(customerData.get(7).getTitle());
          label = (TextView)this.findCachedView(ResourceIds.tv_denda);
          Intrinsics.checkNotNullExpressionValue(label, "tv_denda");
          current = this.inquiry;
          Intrinsics.checkNotNull(current);
          customerData = current.getAdditionalCustomerData();
          Intrinsics.checkNotNull(customerData);
          label.setText(customerData.get(7).getValue());
          // Reuses the list read just above. For example, 8 entries show entry 7 and hide the
          // rl_retribusi row, 9 entries show both optional rows, and 7 entries hide both.
          if (customerData.size() > 8) {
          label = (TextView)this.findCachedView(ResourceIds.tv_retribusi_text);
          Intrinsics.checkNotNullExpressionValue(label, "tv_retribusi_text");
          current = this.inquiry;
          Intrinsics.checkNotNull(current);
          customerData = current.getAdditionalCustomerData();
          Intrinsics.checkNotNull(customerData);
          label.setText(customerData.get(8).getTitle());
          label = (TextView)this.findCachedView(ResourceIds.tv_retribusi);
          Intrinsics.checkNotNullExpressionValue(label, "tv_retribusi");
          current = this.inquiry;
          Intrinsics.checkNotNull(current);
          customerData = current.getAdditionalCustomerData();
          Intrinsics.checkNotNull(customerData);
          label.setText(customerData.get(8).getValue());
          } else {
            row = (RelativeLayout)this.findCachedView(ResourceIds.rl_retribusi);
            Intrinsics.checkNotNullExpressionValue(row, "rl_retribusi");
            row.setVisibility(View.GONE);
          }
        } else {
          row = (RelativeLayout)this.findCachedView(ResourceIds.rl_denda);
          Intrinsics.checkNotNullExpressionValue(row, "rl_denda");
          row.setVisibility(View.GONE);
          row = (RelativeLayout)this.findCachedView(ResourceIds.rl_retribusi);
          Intrinsics.checkNotNullExpressionValue(row, "rl_retribusi");
          row.setVisibility(View.GONE);
        }
      } else {
        // Codes matching no earlier test get only the two common labels, with the month/year row
        // hidden.
        row = (RelativeLayout)this.findCachedView(ResourceIds.rl_month_year);
        Intrinsics.checkNotNullExpressionValue(row, "rl_month_year");
        row.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // The stack trace is printed and onCreate carries on, so a short data list still leaves the
      // amounts and the button working.
      e.printStackTrace();
    }

    TextView amountLabel = (TextView)this.findCachedView(ResourceIds.tv_bill);
    Intrinsics.checkNotNullExpressionValue(amountLabel, "tv_bill");
    PpobInquiry shownInquiry = this.inquiry;
    Intrinsics.checkNotNull(shownInquiry);
    // String.valueOf converts the Integer amount to text before TextUtils2 formats it. A null
    // amount becomes the text "null".
    amountLabel.setText(TextUtils2.formatDecimal(String.valueOf(shownInquiry.getPriceCurrency()), this));
    amountLabel = (TextView)this.findCachedView(ResourceIds.tv_admin);
    Intrinsics.checkNotNullExpressionValue(amountLabel, "tv_admin");
    shownInquiry = this.inquiry;
    Intrinsics.checkNotNull(shownInquiry);
    amountLabel.setText(TextUtils2.formatDecimal(String.valueOf(shownInquiry.getAdminFee()), this));
    amountLabel = (TextView)this.findCachedView(ResourceIds.tv_inquiry_total);
    Intrinsics.checkNotNullExpressionValue(amountLabel, "tv_inquiry_total");
    shownInquiry = this.inquiry;
    Intrinsics.checkNotNull(shownInquiry);
    // Three amounts are shown: price, admin fee and selling price. The presenter receives only the
    // price and the selling price.
    amountLabel.setText(TextUtils2.formatDecimal(String.valueOf(shownInquiry.getSellingPrice()), this));
    Button billButton = (Button)this.findCachedView(ResourceIds.btn_bill);
    // The listener reads the fields at click time, not at setup time, so it uses whatever inquiry
    // and code the activity holds when tapped.
    billButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The first tap is what creates the presenter through the Lazy holder.
        PpobPresenter presenter = BillActivity.this.getPresenter();
        String code = BillActivity.this.productCode;
        if (code == null) {
          Intrinsics.throwUninitializedPropertyAccessException("productCode");
        }

        PpobInquiry current = BillActivity.this.inquiry;
        Intrinsics.checkNotNull(current);
        // Both amounts must be non-null. Each is checked and then unboxed to int, so a missing
        // price throws NullPointerException and no order is sent.
        Integer amount = current.getPriceCurrency();
        Intrinsics.checkNotNull(amount);
        int price = amount.intValue();
        current = BillActivity.this.inquiry;
        Intrinsics.checkNotNull(current);
        amount = current.getSellingPrice();
        Intrinsics.checkNotNull(amount);
        int sellingPrice = amount.intValue();
        current = BillActivity.this.inquiry;
        String customerNumber;
        // The customer number falls back to "" when either the inquiry or its number is null, so
        // the order call never receives null.
        if (current != null) {
          customerNumber = current.getCustomerNumber();
        } else {
          customerNumber = null;
        }

        if (customerNumber == null) {
          customerNumber = "";
        }

        // For example, a price of 50000 and a selling price of 52500 are sent with the product
        // code and the customer number. The difference between them is not computed here.
        presenter.createPostpaidOrder(code, price, sellingPrice, customerNumber);
      }
    });

  }


  /**
   * Static accessors that expose the presenter and inquiry to callers outside the class.
   */
  public static final PpobPresenter access$getPresenter$p(BillActivity $this) {
    return $this.getPresenter();
  }

  public static final PpobInquiry access$getInquiry$p(BillActivity $this) {
    return $this.inquiry;
  }

  public static final String access$getProductCode$p(BillActivity $this) {
    // Unlike the inquiry accessor, this one throws UninitializedPropertyAccessException when
    // called before onCreate has set the product code.
    String code = $this.productCode;
    if (code == null) {
      Intrinsics.throwUninitializedPropertyAccessException("productCode");
    }

    return code;
  }


}
