/*
 * Shows the payment history screen. On creation it inflates the layout, hides the toolbar logo,
 * sets the action bar title, gives the history list a linear layout and wires the load-more text
 * to a click handler. The page size starts at 10, and each load-more click adds 10 before the new
 * limit goes to the list adapter. The view contract's progress and error calls map onto the base
 * activity's loading indicator and a warning alert. View lookups go through a per-activity cache
 * keyed by resource id.
 */
package com.norlanex.core.payment_history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.base.BaseView;
import com.norlanex.utils.UiUtils;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PaymentHistoryActivity extends BaseActivity implements BaseView
{
    /**
     * Maximum number of items the list may show; it grows in steps of 10, so after two load-more
     * clicks it is 30.
     */
    private int pageSize = 10;

    /**
     * Must be assigned before load-more runs, since increasePageSize checks it and raises an
     * uninitialized-property error when it is unset.
     */
    private PaymentHistoryListAdapter listAdapterPaymentHistory;
    /**
     * Created on first use by findCachedView and maps a view id to the view found for it.
     */
    private HashMap viewCache;

    public static final void handleLoadMoreClick(PaymentHistoryActivity it) {
        it.increasePageSize();
        throw null;
    }

    private final void increasePageSize() {
        // The limit is raised before the adapter is read, so the adapter receives the new value,
        // for example 20 after the first click.
        pageSize += 10;
        PaymentHistoryListAdapter adapter = listAdapterPaymentHistory;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapterPaymentHistory");
            throw null;
        }
        adapter.setItemLimit(pageSize);
        throw null;
    }

    /**
     * Calls findViewById only when the cache holds nothing for the id and stores what it finds. A
     * null result is stored too, but it reads back as null, so the next call for that id searches
     * again.
     */
    public View findCachedView(int id) {
        if (viewCache == null){ viewCache = new HashMap(); }
        View res = (View)viewCache.get(id);
        if (res == null) {
            res = findViewById(id);
            viewCache.put(id, res);
        }

        return res;
    }

    /**
     * Builds a provider that resolves the presenter from the dependency container, with this
     * activity as the definition parameter, and wraps the provider in a synchronized lazy holder.
     */
    public  PaymentHistoryActivity() {
        PaymentHistoryPresenterProvider presenterProvider = new PaymentHistoryPresenterProvider(this, null, new Function0<org.koin.core.parameter.DefinitionParameters>() {
            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                // The activity itself is the single parameter handed to the presenter definition.
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(PaymentHistoryActivity.this);
            }
        });
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, presenterProvider);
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
        // Shows the message in an alert that uses the warning string and the accent colour
        // resource.
        UiUtils.showAlertWithMessage(this, R.string.message_warning, message, R.color.colorAccent);
    }

    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The layout has to be set before any findCachedView call; otherwise the lookups return
        // null and the null checks below throw.
        this.setContentView(R.layout.activity_payment_history);
        ImageView toolbarLogo = (ImageView)findCachedView(ResourceIds.toolbar_logo);
        Intrinsics.checkNotNullExpressionValue(toolbarLogo, "toolbar_logo");
        toolbarLogo.setVisibility(View.GONE);
        ActionBar actionBar = this.getSupportActionBar();
        // Throws if the activity's theme supplies no support action bar.
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setTitle((CharSequence)this.getString(R.string.payment_history));
        RecyclerView paymentHistoryList = (RecyclerView)findCachedView(ResourceIds.rv_payment_history);
        Intrinsics.checkNotNullExpressionValue(paymentHistoryList, "rv_payment_history");
        // A linear layout manager stacks history rows in a single scrolling column.
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)(new LinearLayoutManager(this));
        paymentHistoryList.setLayoutManager(layoutManager);
        ((TextView)findCachedView(ResourceIds.tvLoadMorePayment)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Each click goes through handleLoadMoreClick, which raises the page size by 10.
                PaymentHistoryActivity.handleLoadMoreClick(PaymentHistoryActivity.this);
                throw null;
            }
        });

    }
}
