/*
 * Screen controller for choosing one of several amounts. It inflates fragment_ppob, asks the
 * lazily injected PpobPresenter for categories, and fills a two-column grid with the products of
 * the second group of the first category. Picking an amount through onProductSelected records its
 * code and name and shows its price; the order button then sends an inquiry with the typed text
 * and that code. Any inquiry result is saved to AppPrefs and BillActivity is started with the
 * recorded code and name. The remote flag is checked both when the view is created and again when
 * categories arrive.
 */
package com.norlanex.core.ppob.vp_ppob.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseFragment;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.core.ppob.bill.BillActivity;
import com.norlanex.network.error.AmountAdapter;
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

public final class PrabayarFragment extends BaseFragment implements ProductSelectListener, PpobView {

    /**
     * Lazy holder built in the constructor; the presenter is created on the first getPresenter
     * call in onViewCreated.
     */
    private final Lazy presenter;

    /**
     * Set only by onProductSelected and null until an amount is picked, which keeps the order
     * button from sending anything.
     */
    private String productCode;

    /**
     * Also set by onProductSelected and forwarded to BillActivity.
     */
    private String productName;

    /**
     * Text read from et_phone_pulsa on each order tap.
     */
    private String phoneNumber;

    /**
     * Products of group index 1, handed to the grid adapter.
     */
    private List<PpobProduct> listProduct;

    private PpobPresenter getPresenter() {
        return (PpobPresenter) presenter.getValue();
    }

    /**
     * A message containing the case-sensitive substring "Connection" becomes the no-internet
     * string in black, others use the accent colour, and any exception while alerting is printed
     * and swallowed.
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
        HashMap hashMap = this.viewCache5;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Needs a first category with at least two groups; fewer throws IndexOutOfBoundsException. The
     * unavailable notice appears when the remote flag is false or the group status is false, yet
     * the method still goes on to show the order area and the amount grid in every case.
     */
    @Override
    public void showCategories(List<PpobCategory> list) {
        List<PpobProduct> products = list.get(0).getGroups().get(1).getProducts();
        Intrinsics.checkNotNull(products);
        this.listProduct = products;
        if (!RemoteConfigManager.instance
                .getBoolean("pln_prabayar_enabled")
                || !list.get(0).getGroups().get(1).getStatus().booleanValue()) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ResourceIds.rl_ppob_product);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_ppob_product");
            relativeLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.ll_product_unavailable);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_product_unavailable");
            linearLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedViewById(ResourceIds.rl_order);
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "rl_order");
        relativeLayout2.setVisibility(View.VISIBLE);
        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(ResourceIds.ll_nominal);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_nominal");
        linearLayout2.setVisibility(View.VISIBLE);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(ResourceIds.rv_topup_amount);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_topup_amount");
        // Two products per row.
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(ResourceIds.rv_topup_amount);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_topup_amount");
        List<PpobProduct> list2 = this.listProduct;
        if (list2 != null) {
            // The adapter receives this fragment as its ProductSelectListener.
            recyclerView3.setAdapter(new AmountAdapter(list2, this, getHostActivity()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listProduct");
            throw null;
        }
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }


    /**
     * History results are not shown here.
     */
    @Override
    public void showHistory(List<PpobHistory> list) {
    }

    /**
     * Every inquiry result counts as success: it is saved and BillActivity starts with the code
     * and name of the last picked amount. The code is non-null because inquiries are sent only
     * after a pick.
     */
    @Override
    public void showInquiry(PpobInquiry ppobInquiry) {
        Intrinsics.checkNotNullParameter(ppobInquiry, "inquiryData");
        AppPrefs.INSTANCE.saveInquiry(ppobInquiry);
        Intent intent = new Intent(getHostActivity(), BillActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("productName", productName);
        startActivity(intent);
    }

    /**
     * Order, payment and status callbacks are unused here; each only enforces its non-null
     * parameter.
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
        // Inflates the same layout as PascabayarFragment without attaching; the fragment manager
        // adds it to the container.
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
        // Drops views of the destroyed hierarchy so later lookups search the new view.
        clearViewCache();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Hides the product area up front when the flag is off; showCategories repeats the check
        // once the group status is known.
        if (!RemoteConfigManager.instance
                .getBoolean("pln_prabayar_enabled")) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ResourceIds.rl_ppob_product);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_ppob_product");
            relativeLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.ll_product_unavailable);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_product_unavailable");
            linearLayout.setVisibility(View.VISIBLE);
        }
        // No input filter or length limit is set on this field here, unlike PascabayarFragment.
        EditText editText = (EditText) findCachedViewById(ResourceIds.et_phone_pulsa);
        Intrinsics.checkNotNullExpressionValue(editText, "et_phone_pulsa");
        editText.setHint(getHostActivity().getString(R.string.id_pel_no_meter));
        ImageButton imageButton = (ImageButton) findCachedViewById(ResourceIds.ib_contact_pulsa);
        Intrinsics.checkNotNullExpressionValue(imageButton, "ib_contact_pulsa");
        imageButton.setVisibility(View.GONE);
        // Requested after the static setup; the grid is filled later in showCategories.
        getPresenter().fetchCategories();
        ((Button) findCachedViewById(ResourceIds.btn_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) PrabayarFragment.this.findCachedViewById(ResourceIds.et_phone_pulsa);
                Intrinsics.checkNotNullExpressionValue(editText, "et_phone_pulsa");
                PrabayarFragment.this.setPhoneNumber(editText.getText().toString());
                // Sends only when an amount was picked and the field is not empty. There is no
                // length minimum, so "1" with a picked amount is sent, while an empty field or no
                // pick is ignored silently.
                if (PrabayarFragment.this.getProductCode() != null && !Intrinsics.areEqual(PrabayarFragment.this.getPhoneNumber(), "")) {
                    PrabayarFragment.getPresenterOf(PrabayarFragment.this).inquire(new PpobInquiryRequest(PrabayarFragment.this.getPhoneNumber(), PrabayarFragment.this.getProductCode()));
                }
            }
        });
    }

    /**
     * Static accessor that lets the anonymous click listener reach the private presenter.
     */
    public static final PpobPresenter getPresenterOf(PrabayarFragment prabayarFragment) {
        return prabayarFragment.getPresenter();
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    /**
     * Returns the view with this id, caching each lookup in viewCache5. Returns null without
     * caching when the fragment has no view; a null from findViewById is cached but looked up
     * again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache5.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Shows the picked amount's selling price as currency, throwing on a null price, and records
     * its code and name for the next order tap. A later pick overwrites both.
     */
    @Override
    public void onProductSelected(PpobProduct ppobProduct, int position) {
        Intrinsics.checkNotNullParameter(ppobProduct, "nominalMdl");
        TextView textView = (TextView) findCachedViewById(ResourceIds.et_amount_pulsa);
        Intrinsics.checkNotNullExpressionValue(textView, "et_amount_pulsa");
        Integer sellingPrice = ppobProduct.getSellingPrice();
        Intrinsics.checkNotNull(sellingPrice);
        textView.setText(TextUtils2.formatCurrency(sellingPrice.intValue()));
        this.productCode = ppobProduct.getProductCode();
        this.productName = ppobProduct.getProductName();
    }

    /**
     * Map from view id to View, created lazily by findCachedViewById.
     */
    private HashMap viewCache5;

    /**
     * Supplies this fragment as the single definition parameter when Koin builds the presenter.
     */
    private final class ParametersProvider extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
        ParametersProvider() {
            super(0);
        }

        @Override
        public final org.koin.core.parameter.DefinitionParameters invoke() {
            return org.koin.core.parameter.DefinitionParametersKt.parametersOf(PrabayarFragment.this);
        }
    }

    /**
     * SYNCHRONIZED makes the first getValue create the presenter once; the null qualifier asks
     * Koin for the default PpobPresenter definition.
     */
    public PrabayarFragment() {
        ParametersProvider parametersProvider = new ParametersProvider();
        ParametersProvider parametersProvider2 = parametersProvider;
        this.presenter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PrabayarPresenterProvider(this, null, parametersProvider2));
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
