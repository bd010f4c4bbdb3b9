/*
 * Shows the receipt of one payment transaction. onCreate reads the "transactionId" extra and, when
 * it is present, asks the lazily built presenter to check that transaction's status. The result
 * arrives through the PpobView callback showStatus, which picks a layout scheme from the product
 * code. It copies titles and values by fixed index from the receipt's header, data and footer
 * lists into cached text views, and hides rows the scheme does not use. showError and onLogout
 * handle failures and the end of a session, the progress pair maps to the base activity's loading
 * indicator, and the other callbacks here do nothing.
 */
package com.norlanex.core.ppob.receipt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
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
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

import java.util.HashMap;
import java.util.List;

/**
 * Implements PpobView and passes itself as the presenter's definition parameter. Of the callbacks
 * shown, only showStatus, showError, onLogout, showProgress and hideProgress do any work.
 */
public final class ReceiptActivity extends BaseActivity implements PpobView {
    /**
     * Map from view id (boxed Integer) to its View. It is created on the first findViewCached
     * call, kept for the activity's lifetime, and never cleared in this class.
     */
    private HashMap _$_findViewCache;
    /**
     * Kotlin Lazy that builds the presenter once, on the first getValue, in SYNCHRONIZED mode. The
     * only access is in onCreate when a transaction id is present, so without one the presenter is
     * never built.
     */
    private final Lazy presenter$delegate;
    /**
     * Header text built up by the PDAM branch of showStatus. It starts empty, and each header
     * value is appended with a trailing newline rather than replacing earlier text.
     */
    private String headerText = "";
    /**
     * Footer text. The PDAM branch appends to its current value, while the BPJS branch first
     * overwrites it with a receipt data value and then appends. In both cases the result is set on
     * the receipt message view.
     */
    private String footerText = "";

    /**
     * Only wires the lazy presenter, so no presenter is created while the activity is constructed.
     */
    public ReceiptActivity() {
        // Zero-argument Kotlin function object that wraps this activity in Koin
        // DefinitionParameters. It is handed to the provider below and is not invoked here.
        final class CurrentScopeProvider extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
            CurrentScopeProvider() {
                // Arity 0 matches Function0, whose invoke takes no arguments.
                super(0);
            }

            @Override
            public final DefinitionParameters invoke() {
                // ReceiptActivity.this refers to the enclosing activity, not this local class, so
                // the activity itself becomes the single parameter.
                return DefinitionParametersKt.parametersOf(ReceiptActivity.this);
            }
        }
        CurrentScopeProvider scopeProvider = new CurrentScopeProvider();
        // The provider gets this activity, a null second argument and the parameter supplier.
        // LazyKt.lazy runs it at most once, and concurrent first callers wait for the value under
        // SYNCHRONIZED mode.
        this.presenter$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new com.norlanex.core.ppob.history.PpobPresenterProvider(this, null, scopeProvider));
    }

    private final PpobPresenter getPresenter() {
        // Triggers the lazy initialiser on the first call and returns the same cached presenter
        // afterwards. The cast throws ClassCastException if the provider yields anything other
        // than a PpobPresenter.
        return (PpobPresenter) this.presenter$delegate.getValue();
    }

    @Override
    public void showError(String message) {
        // Default alert colour. It is swapped for black only when the message is replaced by the
        // no-internet text.
        int i = R.color.colorAccent;
        // Everything sits inside the try. A null message (NullPointerException at contains) or a
        // failure inside showAlert is printed to the log, and no alert appears.
        try {
            // Case-sensitive substring test. "Connection refused" matches and becomes the
            // localised no-internet message in black, while "connection reset" keeps its own text
            // and the accent colour.
            if (message.contains("Connection")) {
                message = getString(R.string.message_no_internet);
                i = R.color.colorBlack;
            }
            // The title is always the warning string resource; only the body text and colour vary.
            UiUtils.showAlert(this, R.string.message_warning, message, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty: a payment result changes nothing on the receipt screen.
     */
    @Override
    public void showPayment(PpobPayment paymentData) {
    }

    /**
     * No-op here; an order creation callback leaves the receipt untouched.
     */
    @Override
    public void showOrderCreated(PpobOrder orderData) {
    }

    /**
     * Inquiry results are ignored by this activity.
     */
    @Override
    public void showInquiry(PpobInquiry inquiryData) {
    }

    /**
     * Looks a view up by id once and reuses it afterwards, so each of showStatus's many repeated
     * lookups costs one map access after the first.
     */
    public View findViewCached(int i) {
        // The map is created on demand, so an activity that never looks up a view allocates none.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        // A null hit covers both a first lookup and an id that findViewById could not find.
        // Because put then stores that null, a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(i);
            // The int key is autoboxed to Integer, matching the boxed key used by get above.
            this._$_findViewCache.put(i, view);
        }
        // May be null if the id is not in activity_receipt. Callers cast and dereference it
        // directly, and inside showStatus the resulting NullPointerException is caught by its try.
        return view;
    }

    @Override
    public void onLogout() {
        // Login screen intent carrying the boolean extra "logout" set to true.
        Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra("logout", true);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back navigation cannot reach the receipt or earlier screens. The start
        // request is still issued from this finishing activity.
        finishAffinity();
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        // Delegates to the base activity's loading indicator, paired with showProgress below.
        hideLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must run before setContentView and the action bar lookup.
        super.onCreate(bundle);
        // Inflates the layout that owns every id used by findViewCached. It must run before any
        // showStatus call, or every lookup returns null.
        setContentView(R.layout.activity_receipt);
        ActionBar supportActionBar = getSupportActionBar();
        // Empty title, so the bar shows no text above the receipt.
        supportActionBar.setTitle("");
        // Without this extra no status request is made, the presenter stays unbuilt, and the
        // layout keeps its inflated defaults.
        String stringExtra = getIntent().getStringExtra("transactionId");
        if (stringExtra != null) {
            // First access to the presenter, which builds it through the lazy delegate before
            // requesting the status for this id.
            getPresenter().checkTransactionStatus(stringExtra);
        }
    }

    /**
     * History lists are ignored here.
     */
    @Override
    public void showHistory(List<PpobHistory> list) {
    }

    @Override
    public void showProgress() {
        // Shows the base activity's loading indicator.
        showLoading();
    }

    // Each product family places its receipt rows at different indexes.
    @Override
    @SuppressLint({"SetTextI18n"})
    public void showStatus(PpobStatus statusData) {
        // Timestamp and partner reference are set for every product, and then the product code
        // chooses a scheme. The whole body sits in one try, so a missing list entry
        // (IndexOutOfBoundsException), a null receipt part or a null code is printed. Any views
        // already filled before the failure keep their new text.
        try {
            ((TextView) findViewCached(ResourceIds.tv_receipt_timestamp)).setText(statusData.getTransactionDate());
            ((TextView) findViewCached(ResourceIds.tv_ref_mitra)).setText(statusData.getPartnerTransactionId());
            // Message view and message text are assigned only by the two electricity branches;
            // every other branch returns before the shared setText at the end.
            TextView messageView;
            String message;
            // The order of tests matters. An exact "PLNPOSTPAID" goes to the last branch, and any
            // other code containing "PLN", even "PLNPOSTPAID2", is treated as prepaid here. This
            // branch reads data indexes 0 to 13, so it needs at least 14 entries, with the token
            // at 12 and admin at 13.
            if (!"PLNPOSTPAID".equals(statusData.getProductCode()) && statusData.getProductCode().contains("PLN")) {
                // Prepaid electricity
                ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(12).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(12).getValue());
                ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getValue());
                ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                ((TextView) findViewCached(ResourceIds.tv_rp_bayar_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_rp_bayar)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                ((TextView) findViewCached(ResourceIds.tv_meterai_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_meterai)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getValue());
                ((TextView) findViewCached(ResourceIds.tv_ppn_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_ppn)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getValue());
                ((TextView) findViewCached(ResourceIds.tv_ppj_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_ppj)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getValue());
                ((TextView) findViewCached(ResourceIds.tv_angsuran_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(9).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_angsuran)).setText(statusData.getPaymentReceipt().getReceiptData().get(9).getValue());
                ((TextView) findViewCached(ResourceIds.tv_stroom_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(10).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_stroom)).setText(statusData.getPaymentReceipt().getReceiptData().get(10).getValue());
                ((TextView) findViewCached(ResourceIds.tv_kwh_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(11).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_kwh)).setText(statusData.getPaymentReceipt().getReceiptData().get(11).getValue());
                ((TextView) findViewCached(ResourceIds.tv_admin_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(13).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_admin_receipt)).setText(statusData.getPaymentReceipt().getReceiptData().get(13).getValue());
                // Footer entry 0 becomes the message, written by the shared setText at the end of
                // the method.
                messageView = (TextView) findViewCached(ResourceIds.tv_receipt_message);
                message = statusData.getPaymentReceipt().getReceiptFooter().get(0).getValue();
            } else if (!"PLNPOSTPAID".equals(statusData.getProductCode())) {
                // Container that the chosen sub-branch hides at the end. Only the ISATMATRIX,
                // TSELHALO and BPJS paths reach that shared hide; the others return early.
                LinearLayout layout;
                // Exact match. Maps data 0 to 5 onto the token through reference rows, so 6
                // entries are needed, and hides the electricity info block rather than the history
                // block.
                if ("ISATMATRIX".equals(statusData.getProductCode())) {
                    ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_receipt_message)).setText(statusData.getPaymentReceipt().getReceiptFooter().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                    // ISATMATRIX hides ll_pln_info, unlike the other non-electricity paths, which
                    // hide ll_history_more.
                    layout = (LinearLayout) findViewCached(ResourceIds.ll_pln_info);
                } else if (!"TSELHALO".equals(statusData.getProductCode())) {
                    // Codes containing "TV" plus two exact names share one scheme. It reads data 1
                    // to 5 and 7, skipping 0 and 6, so it needs at least 8 entries, and it hides
                    // its two rows itself before returning.
                    if (statusData.getProductCode().contains("TV")
                            || "INDOVISION".equals(statusData.getProductCode())
                            || "OKEVISION".equals(statusData.getProductCode())) {
                        ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_receipt_message)).setText(statusData.getPaymentReceipt().getReceiptFooter().get(0).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getValue());
                        ((LinearLayout) findViewCached(ResourceIds.ll_history_more)).setVisibility(View.GONE);
                        ((RelativeLayout) findViewCached(ResourceIds.rl_third_second)).setVisibility(View.GONE);
                        // setVisibility(View.GONE) is View.GONE, so the hidden rows take no space in the
                        // layout.
                        return;
                    }
                    // PDAM is tested only after the TV names, so a code containing both "TV" and
                    // "PDAM" goes to the TV scheme.
                    if (statusData.getProductCode().contains("PDAM")) {
                        for (PpobCustomer customer : statusData.getPaymentReceipt().getReceiptHeader()) {
                            // Header values are joined with a newline after each. With an empty
                            // start, "A" and "B" give "A\nB\n".
                            this.headerText = this.headerText + (customer.getValue() + "\n");
                        }
                        ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(this.headerText);
                        for (PpobCustomer customer : statusData.getPaymentReceipt().getReceiptFooter()) {
                            // Footer values are joined with a trailing space each, so "X" and "Y"
                            // give "X Y ".
                            this.footerText = this.footerText + (customer.getValue() + " ");
                        }
                        ((TextView) findViewCached(ResourceIds.tv_receipt_message)).setText(this.footerText);
                        ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_rp_bayar_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_rp_bayar)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_meterai_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_meterai)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_ppn_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(9).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_ppn)).setText(statusData.getPaymentReceipt().getReceiptData().get(9).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_ppj_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(10).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_ppj)).setText(statusData.getPaymentReceipt().getReceiptData().get(10).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_angsuran_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(11).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_angsuran)).setText(statusData.getPaymentReceipt().getReceiptData().get(11).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_stroom_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(12).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_stroom)).setText(statusData.getPaymentReceipt().getReceiptData().get(12).getValue());
                        ((RelativeLayout) findViewCached(ResourceIds.rl11)).setVisibility(View.GONE);
                        ((RelativeLayout) findViewCached(ResourceIds.rl12)).setVisibility(View.GONE);
                        // Returns before the shared hide. This scheme reads data 1 to 12 (13
                        // entries) and hides rl11 and rl12 instead.
                        return;
                    }
                    // Codes without "BPJS" reach only the three exact postpaid names below. BPJS
                    // codes skip ahead to the scheme after this block.
                    if (!statusData.getProductCode().contains("BPJS")) {
                        if (!"SMARTPOSTPAID".equals(statusData.getProductCode())
                                && !"XLPRIORITAS".equals(statusData.getProductCode())
                                && !"TRIPOSTPAID".equals(statusData.getProductCode())) {
                            // Any other code stops here with only the timestamp and partner
                            // reference filled in.
                            return;
                        }
                        ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_receipt_message)).setText(statusData.getPaymentReceipt().getReceiptFooter().get(0).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                        ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                        ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                        ((LinearLayout) findViewCached(ResourceIds.ll_history_more)).setVisibility(View.GONE);
                        ((RelativeLayout) findViewCached(ResourceIds.rl_third_second)).setVisibility(View.GONE);
                        // Same data indexes as ISATMATRIX (0 to 5), but hides the history and
                        // rl_third_second rows instead of the electricity block.
                        return;
                    }
                    ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(7).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_rp_bayar_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_rp_bayar)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getValue());
                    // The BPJS footer starts from receipt data entry 6, not a footer entry, and
                    // each footer value follows after a space: data "P" with footer "Q" and "R"
                    // gives "P Q R". This scheme skips data 1 and reads up to index 8, so it needs
                    // 9 entries.
                    this.footerText = statusData.getPaymentReceipt().getReceiptData().get(6).getValue();
                    for (PpobCustomer customer : statusData.getPaymentReceipt().getReceiptFooter()) {
                        this.footerText = this.footerText + (" " + customer.getValue());
                    }
                    ((TextView) findViewCached(ResourceIds.tv_receipt_message)).setText(this.footerText);
                    ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                    // BPJS hides the history block through the shared hide below.
                    layout = (LinearLayout) findViewCached(ResourceIds.ll_history_more);
                } else {
                    ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_receipt_message)).setText(statusData.getPaymentReceipt().getReceiptFooter().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_token_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_token)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                    ((TextView) findViewCached(ResourceIds.tv_rp_bayar_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getTitle());
                    ((TextView) findViewCached(ResourceIds.tv_rp_bayar)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getValue());
                    // TSELHALO fills data 0 to 6 (7 entries) and hides the history block through
                    // the shared hide.
                    layout = (LinearLayout) findViewCached(ResourceIds.ll_history_more);
                }
                // Runs only for ISATMATRIX, TSELHALO and BPJS codes.
                layout.setVisibility(View.GONE);
                // Returning here skips the shared message setText, which relies on messageView
                // having been assigned.
                return;
            } else {
                // Postpaid electricity
                ((TextView) findViewCached(ResourceIds.tv_header_title)).setText(statusData.getPaymentReceipt().getReceiptHeader().get(0).getValue());
                ((RelativeLayout) findViewCached(ResourceIds.rl0)).setVisibility(View.GONE);
                ((RelativeLayout) findViewCached(ResourceIds.rl7)).setVisibility(View.GONE);
                ((RelativeLayout) findViewCached(ResourceIds.rl11)).setVisibility(View.GONE);
                ((RelativeLayout) findViewCached(ResourceIds.rl12)).setVisibility(View.GONE);
                ((RelativeLayout) findViewCached(ResourceIds.rl10)).setVisibility(View.GONE);
                ((TextView) findViewCached(ResourceIds.tv_no_meter_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_no_meter)).setText(statusData.getPaymentReceipt().getReceiptData().get(0).getValue());
                ((TextView) findViewCached(ResourceIds.tv_id_pel_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_id_pel)).setText(statusData.getPaymentReceipt().getReceiptData().get(1).getValue());
                ((TextView) findViewCached(ResourceIds.tv_nama_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_nama)).setText(statusData.getPaymentReceipt().getReceiptData().get(2).getValue());
                ((TextView) findViewCached(ResourceIds.tv_tarif_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_tarif)).setText(statusData.getPaymentReceipt().getReceiptData().get(3).getValue());
                ((TextView) findViewCached(ResourceIds.tv_no_ref_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_no_ref)).setText(statusData.getPaymentReceipt().getReceiptData().get(4).getValue());
                ((TextView) findViewCached(ResourceIds.tv_rp_bayar_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_rp_bayar)).setText(statusData.getPaymentReceipt().getReceiptData().get(6).getValue());
                ((TextView) findViewCached(ResourceIds.tv_meterai_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_meterai)).setText(statusData.getPaymentReceipt().getReceiptData().get(5).getValue());
                ((TextView) findViewCached(ResourceIds.tv_ppj_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_ppj)).setText(statusData.getPaymentReceipt().getReceiptData().get(8).getValue());
                ((TextView) findViewCached(ResourceIds.tv_angsuran_title)).setText(statusData.getPaymentReceipt().getReceiptData().get(9).getTitle());
                ((TextView) findViewCached(ResourceIds.tv_angsuran)).setText(statusData.getPaymentReceipt().getReceiptData().get(9).getValue());
                // Postpaid reads data 0 to 9 (10 entries), putting index 6 on the amount row and 5
                // on the stamp row, after hiding five numbered rows.
                messageView = (TextView) findViewCached(ResourceIds.tv_receipt_message);
                String dataMessage = statusData.getPaymentReceipt().getReceiptData().get(7).getValue();
                // Data entry 7 goes above footer entry 0 with a blank line between, so "T" and "F"
                // give "T\n\nF".
                message = dataMessage + "\n\n" + statusData.getPaymentReceipt().getReceiptFooter().get(0).getValue();
            }
            // Reached only from the two electricity branches, the only ones that assign
            // messageView and message.
            messageView.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories are not shown on the receipt; this callback is left empty.
     */
    @Override
    public void showCategories(List<PpobCategory> list) {
    }

    /**
     * The order detail callback does nothing on this screen.
     */
    @Override
    public void showOrderDetail(PpobOrder orderData) {
    }
}
