/*
 * Shows a stock and sales summary for the signed-in mart account. onCreate hides the toolbar logo,
 * sets the title, wires two lists and then asks the lazily built SummaryPresenter to load data
 * with the saved token and user. The presenter answers through the SummaryView callbacks, and
 * showSummary fills the header texts, appends the returned items to one list that both adapters
 * read, and refreshes both adapters. Views are looked up through a per-instance cache, and the
 * presenter is resolved from Koin on first use with this activity as its parameter.
 * Companion.start opens the screen with a plain explicit intent.
 */
package com.norlanex.core.mart_summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.format.TextUtils2;
import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryItemSummaryDetailMdl;
import com.norlanex.model.HistorySummaryDetailMdl;
import com.norlanex.model.MartAuthMdl;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.utils.CutDividerDecoration;
import com.norlanex.utils.UiUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MartSummaryActivity extends BaseActivity implements SummaryView {
    /**
     * Both adapters are created in setupRecyclerViews; if either is still null when showSummary
     * runs, it throws an uninitialized-property exception.
     */
    private StockSummaryAdapter mAdapterItem;
    private SalesSummaryAdapter mAdapterItemSold;
    /**
     * A single backing list is handed to both adapters, so every item appended here is seen by the
     * stock list and the sales list alike.
     */
    private final List<HistoryItemSummaryDetailMdl> items = new ArrayList<>();

    /**
     * Maps view ids to found views; the map is created on the first lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Holds the SummaryPresenter until first access; the constructor shows how it is built.
     */
    private final kotlin.Lazy presenter;

    private final SummaryPresenter getPresenter() {
        return (SummaryPresenter) presenter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlanex.R.layout.activity_mart_summary_layout);

        ImageView toolbar_logo = (ImageView) _$_findCachedViewById(ResourceIds.toolbar_logo);
        Intrinsics.checkNotNullExpressionValue(toolbar_logo, "toolbar_logo");
        toolbar_logo.setVisibility(View.GONE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setTitle(getString(com.norlanex.R.string.title_summary_mart));

        // This must run before loadSummary, so that the adapters exist by the time the response
        // reaches showSummary.
        setupRecyclerViews();

        // Each checkNotNull below throws a NullPointerException if the saved auth, its mart entry,
        // the token or the user is missing, so the request is sent only when all four are present.
        AuthMdl auth = AppPrefs.INSTANCE.getAuth();
        Intrinsics.checkNotNull(auth);
        MartAuthMdl userStickmart = auth.getStickmart();
        Intrinsics.checkNotNull(userStickmart);
        SummaryPresenter summaryPresenter = getPresenter();
        String token = userStickmart.getToken();
        Intrinsics.checkNotNull(token);
        String user = userStickmart.getUser();
        Intrinsics.checkNotNull(user);
        // The token is passed as the first argument and the user as the second.
        summaryPresenter.loadSummary(token, user);
    }

    private void setupRecyclerViews() {
        // Each RecyclerView gets its own layout manager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManagersold = new LinearLayoutManager(this);

        this.mAdapterItem = new StockSummaryAdapter(this, this.items);
        this.mAdapterItemSold = new SalesSummaryAdapter(this, this.items);
        RecyclerView rv_product = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_product);
        if (rv_product != null)
            rv_product.setLayoutManager(layoutManager);
        RecyclerView rv_product2 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_product);
        if (rv_product2 != null)
            rv_product2.setAdapter(this.mAdapterItem);

        RecyclerView rv_product_sold = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_product_sold);
        if (rv_product_sold != null)
            rv_product_sold.setLayoutManager(layoutManagersold);
        RecyclerView rv_product_sold2 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_product_sold);
        if (rv_product_sold2 != null)
            rv_product_sold2.setAdapter(this.mAdapterItemSold);
        // The same decoration instance is added to both lists.
        CutDividerDecoration dividerDecoration = new CutDividerDecoration(this);
        RecyclerView rv_product_sold3 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_product_sold);
        if (rv_product_sold3 != null)
            rv_product_sold3.addItemDecoration(dividerDecoration);
        RecyclerView rv_product4 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_product);
        if (rv_product4 != null)
            rv_product4.addItemDecoration(dividerDecoration);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showSummary(BaseMartMdl<HistorySummaryDetailMdl> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The scroll container becomes visible only once a successful result arrives.
        NestedScrollView nested_layout = (NestedScrollView) _$_findCachedViewById(ResourceIds.nested_layout);
        if (nested_layout != null) {
            nested_layout.setVisibility(View.VISIBLE);
        }
        TextView tv_total_product = (TextView) _$_findCachedViewById(ResourceIds.tv_total_product);
        if (tv_total_product != null) {
            HistorySummaryDetailMdl data = result.getData();
            // Shows current stock over total stock in brackets. For example, current 5 and total
            // 20 give "(5/20)". With no data, both parts print as "null".
            tv_total_product.setText("(" + (data != null ? Integer.valueOf(data.getAllCurrentStock()) : null) + "/"
                    + (data != null ? Integer.valueOf(data.getAllStock()) : null) + ")");
        }

        TextView tv_sold = (TextView) _$_findCachedViewById(ResourceIds.tv_sold);
        if (tv_sold != null && result.getData() != null)
            tv_sold.setText(TextUtils2.formatCurrency(result.getData().getAllSales()));

        // Items are appended without clearing the list, so a second call adds its items after the
        // first ones.
        if (result.getData() != null)
            this.items.addAll(result.getData().getItems());

        // Both adapters are notified because they share the items list.
        RecyclerView.Adapter adapterItem = MartSummaryActivity.this.mAdapterItem;
        if (adapterItem != null) {
            adapterItem.notifyDataSetChanged();
        } else
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterItem");

        RecyclerView.Adapter adapterItemSold = MartSummaryActivity.this.mAdapterItemSold;
        if (adapterItemSold != null) {
            adapterItemSold.notifyDataSetChanged();
        } else
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterItemSold");
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Hides the loading state before showing the message, since an error ends the request.
        hideLoading();
        UiUtils.showMessage(this, message);
    }

    /**
     * Returns the view for an id and calls findViewById only when the cache has no non-null entry
     * for it. A missing view is stored as null, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public MartSummaryActivity() {
        super();
        // Supplies this activity as the Koin definition parameter, so the presenter receives it as
        // its SummaryView.
        final class MartPresenterScope extends Lambda<org.koin.core.parameter.DefinitionParameters> implements kotlin.jvm.functions.Function0<org.koin.core.parameter.DefinitionParameters> {
            MartPresenterScope() {
                super(0);
            }

            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(MartSummaryActivity.this);
            }
        }

        kotlin.jvm.functions.Function0 presenterScope = new MartPresenterScope();
        kotlin.jvm.functions.Function0 presenterFactory = presenterScope;
        // SYNCHRONIZED mode makes sure only one presenter is created even if several threads ask
        // at once; no qualifier is passed.
        this.presenter = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PresenterFactory(this, null, presenterFactory));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the screen from any context with no extras; onCreate reads everything it needs
         * from AppPrefs.
         */
        public static void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            Intent intent = new Intent(context, MartSummaryActivity.class);
            context.startActivity(intent);
        }

        /**
         * Takes only a marker and delegates to the private constructor; the static Companion field
         * is built through it.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
