/*
 * Lets the user pick one entry from a list chosen by the "param" intent extra, and returns that
 * entry to the caller as the activity result. onCreate inflates the layout and asks the presenter
 * to select the list type. The presenter then calls one of the show methods, which fills the
 * matching adapter and attaches it to the single RecyclerView. Text from the search field goes to
 * the filter of the adapter for the presenter's current type. Tapping an item returns it under
 * "extra" with RESULT_OK and finishes; the period list also returns "lastPosition" and reads it
 * back on the next launch.
 */
package com.norlanex.core.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norlanex.R;
import com.norlanex.base.BaseActivity;
import com.norlanex.binding.SearchBinding;
import com.norlanex.core.register.MasterDataAdapter;
import com.norlanex.core.register.MasterDataIconAdapter;
import com.norlanex.core.register.MonthPeriodAdapter;
import com.norlanex.core.register.StringAdapter;
import com.norlanex.model.MonthPeriodMdl;
import com.norlanex.model.master_data.MasterDataMdl;
import com.norlanex.utils.CutDividerDecoration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchActivity extends BaseActivity implements SearchView {

    /**
     * The presenter is resolved through SearchPresenterFactory on first access, with this activity
     * as the Koin parameter. SYNCHRONIZED mode makes two racing first accesses share one instance.
     */
    private final Lazy viewModel;

    /**
     * The binding is inflated on the first getBinding call. NONE mode adds no locking, so that
     * first access must not race between threads.
     */
    private final Lazy<ViewBinding> binding;

    /**
     * Shared by the vehicle type, city, bank and SIM lists. One activity shows only one type, so
     * each show method just replaces this adapter's items.
     */
    private MasterDataAdapter masterDataAdapter;

    private MasterDataIconAdapter vehicleColorAdapter;

    private MonthPeriodAdapter periodAdapter;

    private StringAdapter relationAdapter;

    /**
     * The first call triggers the lazy Koin lookup, and later calls return the same presenter.
     */
    private final SearchPresenter resolveViewModel() {
        return (SearchPresenter) this.viewModel.getValue();
    }

    private final SearchBinding getBinding() {
        return (SearchBinding) this.binding.getValue();
    }

    /**
     * Called once from onCreate, because each call stacks another decoration on the same
     * RecyclerView.
     */
    private final void addDividerDecoration() {
        getBinding().recyclerView.addItemDecoration(new CutDividerDecoration(this));
    }

    @Override
    public void showRelations(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        StringAdapter adapter = this.relationAdapter;
        // Resource ids are resolved to text here, so the StringAdapter filters on the localized
        // words and the caller receives the string, not the id. The capacity equals list.size()
        // because the list is a Collection.
        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Integer id : list) {
            String name = this.getString(id);
            Intrinsics.checkNotNullExpressionValue(name, "getString(it)");
            names.add(name);
        }
        // Items are replaced before the adapter is attached, so the list never shows stale rows
        // from this adapter.
        adapter.replaceItems(names);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showCityList(List<MasterDataMdl> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        MasterDataAdapter adapter = this.masterDataAdapter;
        adapter.replaceItems(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showPeriods(List<MonthPeriodMdl> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Only the period list changes the hint. The search callback ignores PERIOD, so text typed
        // here filters nothing.
        this.getBinding().etSearch.setHint(R.string.up_to_months);
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // "lastPosition" is the value an earlier period pick returned. It falls back to -1 when
        // the caller sent no extras or no such key, for example on the first open.
        int lastPos = extras != null ? extras.getInt("lastPosition", -1) : -1;
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        MonthPeriodAdapter adapter = this.periodAdapter;
        adapter.replaceItemsAndSelect(list, lastPos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTitle(int titleRes) {
        TextView toolbarTitle = this.getBinding().toolbar.title;
        Intrinsics.checkNotNullExpressionValue(toolbarTitle, "vb.toolbar.title");
        // titleRes comes from the selected SearchType, so the toolbar shows that type's prompt.
        toolbarTitle.setText(this.getString(titleRes));
    }

    @Override
    public void showVehicleTypes(List<MasterDataMdl> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        MasterDataAdapter adapter = this.masterDataAdapter;
        adapter.replaceItems(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSimList(List<MasterDataMdl> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        MasterDataAdapter adapter = this.masterDataAdapter;
        adapter.replaceItems(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showBankList(List<MasterDataMdl> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        MasterDataAdapter adapter = this.masterDataAdapter;
        adapter.replaceItems(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showVehicleColors(List<MasterDataMdl> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "vb.recyclerView");
        MasterDataIconAdapter adapter = this.vehicleColorAdapter;
        adapter.replaceItems(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // No setResult is called on this path, so the caller gets the default canceled result and
        // no "extra".
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the toolbar is installed. The type must also be
        // selected before any search text arrives, because the text callback calls getType.
        super.onCreate(savedInstanceState);
        SearchBinding searchBinding = this.getBinding();
        Intrinsics.checkNotNullExpressionValue(searchBinding, "vb");
        this.setContentView(searchBinding.getRoot());
        this.setSupportActionBar(this.getToolbar());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because showTitle writes to the binding's own toolbar
            // TextView instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // Only the navigation icon changes here, to a close icon.
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close));
        }

        this.addDividerDecoration();
        SearchPresenter presenter = this.resolveViewModel();
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // If the extras or "param" are missing, the presenter gets null, ignores it, and leaves
        // the screen without a title or a list. A non-null key that matches no SearchType throws
        // NoSuchElementException.
        presenter.selectTypeByKey(extras != null ? extras.getString("param", null) : null);
        EditText searchField = this.getBinding().etSearch;
        Intrinsics.checkNotNullExpressionValue(searchField, "vb.etSearch");
        // Each text value this callback receives is routed to the filter of the adapter that
        // belongs to the current type.
        com.afollestad.vvalidator.h.c.a(searchField, 300, new Function1() {
            @Override
            public Object invoke(Object text) {
                // This generic bridge casts the value, forwards it to the typed invoke, and
                // returns Unit as Kotlin function types require.
                this.invoke((String) text);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // getType throws if no type was ever selected, so this relies on onCreate having
                // received a valid "param".
                switch (SearchActivity.getViewModel(SearchActivity.this).getType()) {
                    case VEHICLE_TYPE:
                    case CITY:
                    case BANK:
                    case SIM:
                        SearchActivity.getMasterDataAdapter(SearchActivity.this).getFilter().filter(it);
                        break;
                    case VEHICLE_COLOR:
                        SearchActivity.getVehicleColorAdapter(SearchActivity.this).getFilter().filter(it);
                        break;
                    // PERIOD and any unlisted value do nothing. RELATION still reaches its own
                    // branch below, because a Java switch matches by label, not by position.
                    case PERIOD:
                    default:
                        break;
                    case RELATION:
                        SearchActivity.getRelationAdapter(SearchActivity.this).getFilter().filter(it);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view makes any later presenter call skip the destroyed
        // activity, since each call checks the view for null.
        this.resolveViewModel().detachView();
    }

    /**
     * These static accessors let the anonymous callbacks reach the private adapters and the
     * presenter.
     */
    public static final MasterDataAdapter getMasterDataAdapter(SearchActivity activity) {
        return activity.masterDataAdapter;
    }

    public static final MasterDataIconAdapter getVehicleColorAdapter(SearchActivity activity) {
        return activity.vehicleColorAdapter;
    }

    public static final StringAdapter getRelationAdapter(SearchActivity activity) {
        return activity.relationAdapter;
    }

    public static final SearchPresenter getViewModel(SearchActivity activity) {
        return activity.resolveViewModel();
    }

    /**
     * The constructor only sets up the lazies and the adapters. Nothing is inflated or resolved
     * until onCreate first touches getBinding and resolveViewModel.
     */
    public SearchActivity() {
        Lazy presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SearchPresenterFactory(this, null, new Function0() {
            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                // Called by Koin during the lookup, so the activity is captured only when the
                // presenter is first needed.
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(SearchActivity.this);
            }
        }));
        this.viewModel = presenterLazy;
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingInflater(this));
        this.masterDataAdapter = new MasterDataAdapter(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.invoke((MasterDataMdl) item);
                return Unit.INSTANCE;
            }

            public final void invoke(MasterDataMdl it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Activity activity = SearchActivity.this;
                Intent intent = new Intent();
                // The caller reads the chosen item under "extra". Calling finish right after
                // setResult delivers it.
                intent.putExtra("extra", it);
                activity.setResult(Activity.RESULT_OK, intent);
                SearchActivity.this.finish();
            }
        });
        this.vehicleColorAdapter = new MasterDataIconAdapter(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.invoke((MasterDataMdl) item);
                return Unit.INSTANCE;
            }

            public final void invoke(MasterDataMdl it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Activity activity = SearchActivity.this;
                Intent intent = new Intent();
                intent.putExtra("extra", it);
                activity.setResult(Activity.RESULT_OK, intent);
                SearchActivity.this.finish();
            }
        });
        // The period callback also receives the tapped position and returns it as "lastPosition".
        // If the caller passes it back on the next launch, showPeriods preselects that row.
        this.periodAdapter = new MonthPeriodAdapter(new Function2() {
            @Override
            public Object invoke(Object item, Object position) {
                this.invoke((MonthPeriodMdl) item, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(MonthPeriodMdl data, int lastPosition) {
                Intrinsics.checkNotNullParameter(data, "data");
                Activity activity = SearchActivity.this;
                Intent intent = new Intent();
                intent.putExtra("extra", data);
                intent.putExtra("lastPosition", lastPosition);
                activity.setResult(Activity.RESULT_OK, intent);
                SearchActivity.this.finish();
            }
        });
        this.relationAdapter = new StringAdapter(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.invoke((String) item);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Activity activity = SearchActivity.this;
                Intent intent = new Intent();
                // The relation result is the localized string shown in the row.
                intent.putExtra("extra", it);
                activity.setResult(Activity.RESULT_OK, intent);
                SearchActivity.this.finish();
            }
        });
    }
}
