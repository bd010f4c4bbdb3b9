/*
 * Screen controller for a single fixed product. It inflates the shared fragment_ppob layout and
 * asks the lazily injected PpobPresenter for categories, and the presenter answers through the
 * PpobView callbacks. showCategories takes the first product of the first group of the first
 * category, then either keeps the product area or swaps it for an unavailable notice. The billing
 * button sends an inquiry built from the typed text and that product's code; a successful inquiry
 * is saved to AppPrefs and BillActivity is started with the product code and name. Views are
 * looked up through a per-view cache that onDestroyView empties.
 */
package com.norlanex.core.ppob.vp_ppob.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseFragment;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.network.error.PpobPresenter;
import com.norlanex.network.error.PpobView;
import com.norlanex.network.error.ProductSelectListener;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.TextUtils2;
import com.norlanex.utils.RemoteConfigManager;
import com.norlanex.utils.UiUtils;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobHistory;
import com.norlanex.model.PpobInquiry;
import com.norlanex.model.PpobInquiryRequest;
import com.norlanex.model.PpobOrder;
import com.norlanex.model.PpobPayment;
import com.norlanex.model.PpobProduct;
import com.norlanex.model.PpobStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.HashMap;
import java.util.List;

public final class PascabayarFragment extends BaseFragment implements ProductSelectListener, PpobView {

    /**
     * Lazy holder built in the constructor; the presenter is created on the first getPresenter
     * call, which is the fetchCategories call in onViewCreated.
     */
    private final Lazy presenter;
    /**
     * Last text read from et_phone_pulsa on a billing tap, written and read back by the click
     * listener through the static accessors.
     */
    private String phoneNumber;

    /**
     * Set only by showCategories and null until categories arrive; the click handler checks it, so
     * no inquiry goes out before then.
     */
    private PpobProduct product;

    private PpobPresenter getPresenter() {
        return (PpobPresenter) presenter.getValue();
    }

    /**
     * Shows errors as an alert. A message containing the case-sensitive substring "Connection" is
     * replaced by the no-internet string and drawn in black, and any other message is shown as is
     * in the accent colour. Exceptions while building or showing the alert are printed and
     * swallowed, so an error report does not crash the screen.
     */
    @Override
    public void showError(String str) {
        int color;
        Intrinsics.checkNotNullParameter(str, "message");
        try {
            color = R.color.colorAccent;
            if (kotlin.text.StringsKt.contains(str, "Connection", false)) {
                String string = getHostActivity().getString(R.string.message_no_internet);
                Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.string.message_no_internet)");
                str = string;
                color = R.color.colorBlack;
            }
            UiUtils.showFragmentAlertWithMessage(this, R.string.message_warning, str, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache4;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Needs at least one category with at least one group holding at least one product; an empty
     * list at any of these levels throws IndexOutOfBoundsException. The product is stored before
     * the availability check, so it is set whether or not it turns out available.
     */
    @Override
    public void showCategories(List<PpobCategory> list) {
        List<PpobProduct> products = list.get(0).getGroups().get(0).getProducts();
        Intrinsics.checkNotNull(products);
        product = products.get(0);
        // The product area stays visible only when the remote flag is true and the product status
        // is true. For example, flag true with status false, or flag false with any status, falls
        // through and shows ll_product_unavailable instead.
        if (RemoteConfigManager.instance
                .getBoolean("pln_pascabayar_enabled")) {
            PpobProduct ppobProduct = product;
            if (ppobProduct == null) {
                Intrinsics.throwUninitializedPropertyAccessException("product");
                throw null;
            } else if (ppobProduct.getStatus().booleanValue()) {
                return;
            }
        }
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ResourceIds.rl_ppob_product);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_ppob_product");
        relativeLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.ll_product_unavailable);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_product_unavailable");
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * History results are not shown by this screen.
     */
    @Override
    public void showHistory(List<PpobHistory> list) {
    }

    /**
     * A non-null additionalCustomerData counts as a successful lookup. On success the inquiry is
     * saved before BillActivity starts, and the intent carries the product code and name.
     * Otherwise the inquiry's message, or an empty string when it has none, is shown as a warning
     * alert.
     */
    @Override
    public void showInquiry(PpobInquiry ppobInquiry) {
        Intrinsics.checkNotNullParameter(ppobInquiry, "inquiryData");
        if (ppobInquiry.getAdditionalCustomerData() != null) {
            AppPrefs.INSTANCE.saveInquiry(ppobInquiry);
            Intent intent = new Intent(getHostActivity(), BillActivity.class);
            PpobProduct ppobProduct = product;
            if (ppobProduct != null) {
                intent.putExtra("productCode", ppobProduct.getProductCode());
                PpobProduct ppobProduct2 = product;
                if (ppobProduct2 != null) {
                    intent.putExtra("productName", ppobProduct2.getProductName());
                    startActivity(intent);
                    return;
                }
                // Reached only when product is null, which the click handler's product check rules
                // out for the inquiries it sends.
                Intrinsics.throwUninitializedPropertyAccessException("product");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("product");
            throw null;
        }
        String message = ppobInquiry.getMessage();
        UiUtils.showFragmentAlertWithMessage(this, R.string.label_warning, message == null ? "" : message, R.color.colorAccent);
    }

    /**
     * Order, payment and status callbacks are not used on this screen; each only enforces its
     * non-null parameter.
     */
    @Override
    public void showOrderCreated(PpobOrder ppobOrder) {
        Intrinsics.checkNotNullParameter(ppobOrder, "orderData");
    }

    @Override
    public void showOrderDetail(PpobOrder ppobOrder) {
        Intrinsics.checkNotNullParameter(ppobOrder, "orderData");
    }

    @Override
    public void showPayment(PpobPayment ppobPayment) {
        Intrinsics.checkNotNullParameter(ppobPayment, "paymentData");
    }

    @Override
    public void showStatus(PpobStatus ppobStatus) {
        Intrinsics.checkNotNullParameter(ppobStatus, "statusData");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching; the fragment manager adds the returned view to the container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_ppob, viewGroup, false);
    }

    /**
     * Finishes this activity and those below it in the same task, then starts SocialLoginActivity
     * with the logout extra set to true.
     */
    @Override
    public void onLogout() {
        Intent intent = new Intent(requireContext(), SocialLoginActivity.class);
        intent.putExtra("logout", true);
        requireActivity().finishAffinity();
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache still holds views of the destroyed hierarchy; clearing it makes later lookups
        // search the new view instead.
        clearViewCache();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Starts the category request first; the result arrives later through showCategories,
        // which sets product.
        getPresenter().fetchCategories();
        EditText editText = (EditText) findCachedViewById(ResourceIds.et_phone_pulsa);
        Intrinsics.checkNotNullExpressionValue(editText, "et_phone_pulsa");
        editText.setHint(getHostActivity().getString(R.string.id_pel_no_meter));
        EditText editText2 = (EditText) findCachedViewById(ResourceIds.et_phone_pulsa);
        Intrinsics.checkNotNullExpressionValue(editText2, "et_phone_pulsa");
        // Filters run in order: an insertion holding any non-alphanumeric character is dropped
        // first, then the text is capped at 13 characters.
        editText2.setFilters(new InputFilter[]{AlphanumericInputFilter.INSTANCE, new InputFilter.LengthFilter(13)});
        ImageButton imageButton = (ImageButton) findCachedViewById(ResourceIds.ib_contact_pulsa);
        Intrinsics.checkNotNullExpressionValue(imageButton, "ib_contact_pulsa");
        imageButton.setVisibility(View.GONE);
        Button button = (Button) findCachedViewById(ResourceIds.btn_billing);
        Intrinsics.checkNotNullExpressionValue(button, "btn_billing");
        button.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.ll_pln);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_pln");
        linearLayout.setVisibility(View.VISIBLE);
        ((Button) findCachedViewById(ResourceIds.btn_billing)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) PascabayarFragment.this.findCachedViewById(ResourceIds.et_phone_pulsa);
                Intrinsics.checkNotNullExpressionValue(editText, "et_phone_pulsa");
                // The typed text is stored in phoneNumber and read back through the static
                // accessors to build the request.
                PascabayarFragment.setPhoneNumberOf(PascabayarFragment.this, editText.getText().toString());
                // Sends an inquiry only for 11 to 13 characters and only once categories have
                // loaded. Otherwise the tap is ignored without a message.
                if (((EditText) PascabayarFragment.this.findCachedViewById(ResourceIds.et_phone_pulsa)).getText().length() > 10 && PascabayarFragment.this.product != null) {
                    // Pairs the stored text with the product code; getProductOf cannot throw here
                    // because product was checked just above.
                    PascabayarFragment.getPresenterOf(PascabayarFragment.this).inquire(new PpobInquiryRequest(PascabayarFragment.getPhoneNumberOf(PascabayarFragment.this), PascabayarFragment.getProductOf(PascabayarFragment.this).getProductCode()));
                }
            }
        });
    }

    /**
     * Static accessors that let the anonymous click listener reach the private presenter and
     * fields.
     */
    public static final PpobPresenter getPresenterOf(PascabayarFragment pascabayarFragment) {
        return pascabayarFragment.getPresenter();
    }

    public static final String getPhoneNumberOf(PascabayarFragment pascabayarFragment) {
        return pascabayarFragment.phoneNumber;
    }

    public static final void setPhoneNumberOf(PascabayarFragment pascabayarFragment, String str) {
        pascabayarFragment.phoneNumber = str;
    }

    /**
     * Throws the Kotlin uninitialized-property exception when product has not been set yet.
     */
    public static final PpobProduct getProductOf(PascabayarFragment pascabayarFragment) {
        PpobProduct ppobProduct = pascabayarFragment.product;
        if (ppobProduct != null) {
            return ppobProduct;
        }
        Intrinsics.throwUninitializedPropertyAccessException("product");
        throw null;
    }

    /**
     * Returns the view with this id from the current hierarchy, caching each lookup in viewCache4.
     * Returns null without caching when the fragment has no view, before onCreateView or after
     * onDestroyView; most callers wrap the result in a not-null check, so a null there throws.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }
        View view = (View) this.viewCache4.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // A null from findViewById is stored too, but get then returns null again, so a
            // missing id is looked up afresh on each call.
            this.viewCache4.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Only shows the selected product's selling price, formatted as currency, in et_amount_pulsa;
     * the product used for inquiries stays the same. A null selling price throws.
     */
    @Override
    public void onProductSelected(PpobProduct ppobProduct, int position) {
        Intrinsics.checkNotNullParameter(ppobProduct, "nominalMdl");
        TextView textView = (TextView) findCachedViewById(ResourceIds.et_amount_pulsa);
        Integer sellingPrice = ppobProduct.getSellingPrice();
        Intrinsics.checkNotNull(sellingPrice);
        textView.setText(TextUtils2.formatCurrency(sellingPrice.intValue()));
    }

    /**
     * Map from view id to View, created lazily by findCachedViewById.
     */
    private HashMap viewCache4;

    /**
     * Supplies this fragment as the single definition parameter when Koin builds the presenter.
     */
    private final class ParametersProvider extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
        ParametersProvider() {
            super(0);
        }

        @Override
        public final org.koin.core.parameter.DefinitionParameters invoke() {
            return org.koin.core.parameter.DefinitionParametersKt.parametersOf(PascabayarFragment.this);
        }
    }

    /**
     * SYNCHRONIZED makes the first getValue create the presenter once even if threads race; the
     * null qualifier asks Koin for the default PpobPresenter definition.
     */
    public PascabayarFragment() {
        ParametersProvider parametersProvider = new ParametersProvider();
        ParametersProvider parametersProvider2 = parametersProvider;
        this.presenter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PascabayarPresenterProvider(this, null, parametersProvider2));
    }

    /**
     * Progress callbacks map straight onto BaseFragment's loading indicator.
     */
    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }
}
