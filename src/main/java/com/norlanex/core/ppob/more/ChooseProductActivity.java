/*
 * Activity that lists PPOB product choices in one RecyclerView, with the content chosen by the
 * product name stored in AppPrefs. For "Lainnya", onCreate builds a fixed six-entry menu shown by
 * ChooseProductAdapter and stops there. For any other value it asks the presenter to fetch
 * categories, and showCategories picks one category's groups and shows them with
 * ProductGroupAdapter. The presenter is created lazily from Koin on the first getPresenter call,
 * with this activity supplied as its parameter. View lookups go through findCachedView, which
 * remembers each id's view in a map.
 */
package com.norlanex.core.ppob.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.ChooseProductMdl;
import com.norlanex.model.PpobCategory;
import com.norlanex.model.PpobGroup;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChooseProductActivity extends BaseActivity implements PpobView {

    /**
     * Maps a view id to the view found for it; findCachedView creates the map on first use.
     */
    private HashMap _$_findViewCache;
    private List<PpobGroup> productGroups;
    private ArrayList<ChooseProductMdl> productList;
    /**
     * Holds the presenter until its first read. It is built in the constructor, but the Koin
     * lookup waits until getValue is called.
     */
    private final Lazy presenterLazy;


    public ChooseProductActivity() {
        // Supplies this activity as the injection parameter of the presenter
        final class PresenterParamsProvider extends Lambda<org.koin.core.parameter.DefinitionParameters> implements Function0<org.koin.core.parameter.DefinitionParameters> {
            PresenterParamsProvider() {
                super(0);
            }

            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(ChooseProductActivity.this);
            }
        }

        PresenterParamsProvider presenterParams = new PresenterParamsProvider();
        // SYNCHRONIZED mode makes concurrent first reads resolve the presenter only once. The
        // qualifier is null, so the unqualified PpobPresenter definition is requested.
        presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PpobPresenterProvider(this, null, presenterParams));
    }

    private final PpobPresenter getPresenter() {
        return (PpobPresenter) presenterLazy.getValue();
    }

    private ProductGroupAdapter groupAdapter;


    private ChooseProductAdapter menuAdapter;


    @Override
    public void showError(String message) {
        // The accent colour is the default. A message containing "Connection" (case-sensitive,
        // since ignoreCase is false) is replaced by the no-internet string and shown in black
        // instead.
        int color = R.color.colorAccent;
        try {
            if (kotlin.text.StringsKt.contains(message, "Connection", false)) {
                message = getString(R.string.message_no_internet);
                color = R.color.colorBlack;
            }
            // Any exception from the check or from the alert is printed and dropped, so a failure
            // here never reaches the caller.
            UiUtils.showAlertWithMessage(this, R.string.message_warning, message, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPayment(PpobPayment paymentData) {
    }

    @Override
    public void showOrderDetail(PpobOrder orderData) {
    }

    @Override
    public void showInquiry(PpobInquiry inquiryData) {
    }


    @Override
    public void onLogout() {
        // The intent carries a "logout" extra set to true. finishAffinity closes the activities of
        // this task before the login screen is started.
        final Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra("logout", true);
        finishAffinity();
        startActivity(intent);
    }


    /**
     * Looks up a view by id and caches the result. A miss stores whatever findViewById returned,
     * so an id absent from the layout is cached as null and looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showHistory(List<PpobHistory> historyList) {
    }

    @Override
    public void showStatus(PpobStatus statusData) {
    }

    @Override
    public void showOrderCreated(PpobOrder orderData) {
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showCategories(List<PpobCategory> listCategories) {
        // The stored product name decides which category to show: "TvKabel" takes index 3 and
        // anything else takes index 5. The list must therefore hold at least 4 or 6 categories
        // respectively, or get throws IndexOutOfBoundsException.
        boolean isTvKabel = Intrinsics.areEqual(AppPrefs.INSTANCE.getPpobProduct(), "TvKabel");
        Intrinsics.checkNotNull(listCategories);
        if (isTvKabel) {
            List<PpobGroup> list = listCategories.get(3).getGroups();
            Intrinsics.checkNotNull(list);
            productGroups = list;
            groupAdapter = new ProductGroupAdapter(this, list);
            ((RecyclerView) findCachedView(ResourceIds.rv_choose_product)).setHasFixedSize(true);
            RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.rv_choose_product);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.rv_choose_product);
            recyclerView2.setAdapter(groupAdapter);
            // Only this branch sets a title. It requires the action bar to exist, while onCreate
            // tolerates its absence.
            final androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setTitle("TV Kabel & Internet");
        } else {
            List<PpobGroup> list1 = listCategories.get(5).getGroups();
            Intrinsics.checkNotNull(list1);
            productGroups = list1;
            groupAdapter = new ProductGroupAdapter(this, list1);
            ((RecyclerView) findCachedView(ResourceIds.rv_choose_product)).setHasFixedSize(true);
            RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.rv_choose_product);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(groupAdapter);
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_product);
        ImageView imageView = (ImageView) findCachedView(ResourceIds.toolbar_logo);
        imageView.setVisibility(View.GONE);
        productList = new ArrayList();
        // "Lainnya" shows the fixed menu of all services; otherwise categories are loaded
        if (Intrinsics.areEqual(AppPrefs.INSTANCE.getPpobProduct(), "Lainnya")) {
            // The order of these six entries is the position order that MenuClickListener maps to
            // screens, from 0 for Pulsa through 5 for TV Kabel.
            List<ChooseProductMdl> list = productList;
            Intrinsics.checkNotNull(list);
            list.add(new ChooseProductMdl("Pulsa", R.drawable.more_pulsa));
            List<ChooseProductMdl> list2 = productList;
            Intrinsics.checkNotNull(list2);
            list2.add(new ChooseProductMdl("PLN", R.drawable.more_pln));
            List<ChooseProductMdl> list3 = productList;
            Intrinsics.checkNotNull(list3);
            list3.add(new ChooseProductMdl("Paket Data", R.drawable.more_inet_package));
            List<ChooseProductMdl> list4 = productList;
            Intrinsics.checkNotNull(list4);
            list4.add(new ChooseProductMdl("Pascabayar", R.drawable.more_pascabayar));
            List<ChooseProductMdl> list5 = productList;
            Intrinsics.checkNotNull(list5);
            list5.add(new ChooseProductMdl("BPJS", R.drawable.more_bpjs));
            List<ChooseProductMdl> list6 = productList;
            Intrinsics.checkNotNull(list6);
            list6.add(new ChooseProductMdl("TV Kabel", R.drawable.more_tv_kabel));
            final androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(getString(R.string.all_service));
            }
            ArrayList<ChooseProductMdl> list7 = productList;
            Intrinsics.checkNotNull(list7);
            menuAdapter = new ChooseProductAdapter(this, list7);
            ((RecyclerView) findCachedView(ResourceIds.rv_choose_product)).setHasFixedSize(true);
            RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.rv_choose_product);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.rv_choose_product);
            recyclerView2.setAdapter(menuAdapter);
            // Returning here skips fetchCategories, so the fixed menu is never replaced by
            // category groups.
            return;
        }
        // Reading the presenter here triggers the lazy Koin lookup for the first time.
        getPresenter().fetchCategories();
    }
}
