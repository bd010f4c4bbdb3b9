/*
 * Shows a list of asset returns. onCreate prepares the toolbar and list, then has the presenter
 * fetch the assets; the presenter calls back through AssetsView to toggle loading, render the
 * response, log an error or end the session. Rendering switches between a no-data layout and the
 * content layout, and a load-more label raises an item limit in steps of ten. View lookups go
 * through an id-keyed cache.
 */
package com.norlanex.core.assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssetsActivity extends BaseActivity implements AssetsView {

    // The presenter is resolved lazily through Koin, with this activity as its parameter
    private final Lazy presenter$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new KoinResolver(this, null, new PresenterParameters()));
    /**
     * Rebuilt on every showAssets call and null until the first response arrives, which is what
     * loadMoreAssets checks before doing anything.
     */
    private AssetsListAdapter assetsListAdapter;
    private int itemLimit = 10;
    private HashMap _$_findViewCache;

    /**
     * When the lazy delegate is first read, KoinResolver passes this function to the root-scope
     * lookup, which calls it to build the parameters holding this activity.
     */
    final class PresenterParameters extends Lambda implements Function0 {

        PresenterParameters() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return org.koin.core.parameter.DefinitionParametersKt.parametersOf(AssetsActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_return);

        ((ImageView) _$_findCachedViewById(ResourceIds.toolbar_logo)).setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.asset_returns));
        }
        ((RecyclerView) _$_findCachedViewById(ResourceIds.assetsRv)).setLayoutManager(new LinearLayoutManager(this));
        // Reading the presenter here triggers its one-time Koin resolution; fetchAssets then shows
        // progress before the request starts.
        getPresenter().fetchAssets();

        ((TextView) _$_findCachedViewById(ResourceIds.tvLoadMoreAssets)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loadMoreAssets();
            }
        });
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
    public void showAssets(@NonNull BaseMdlAuthV2<List<AssetsMdl>> assetsMdlList) {

        try {
            assetsListAdapter = new AssetsListAdapter(assetsMdlList);
            // An empty data list shows only the no-data layout and never calls setAdapter, so the
            // RecyclerView keeps any adapter set by an earlier response.
            if (assetsMdlList.getData().isEmpty()) {

                ((LinearLayout) _$_findCachedViewById(ResourceIds.layoutNoData)).setVisibility(View.VISIBLE);
                ((LinearLayout) _$_findCachedViewById(ResourceIds.layoutContent)).setVisibility(View.GONE);

            } else {

                ((LinearLayout) _$_findCachedViewById(ResourceIds.layoutNoData)).setVisibility(View.GONE);
                ((LinearLayout) _$_findCachedViewById(ResourceIds.layoutContent)).setVisibility(View.VISIBLE);

                ((RecyclerView) _$_findCachedViewById(ResourceIds.assetsRv)).setAdapter(assetsListAdapter);
                assetsListAdapter.refresh(itemLimit);
                assetsListAdapter.getItemCount();
            }
        } catch (Exception exception) {

            // Any exception raised while building or showing the list is printed and handled like
            // an empty result.
            exception.printStackTrace();
            ((LinearLayout) _$_findCachedViewById(ResourceIds.layoutNoData)).setVisibility(View.VISIBLE);
            ((LinearLayout) _$_findCachedViewById(ResourceIds.layoutContent)).setVisibility(View.GONE);
        }
    }

    @Override
    public void logout() {
        Intent nextIntent = new Intent(this, SocialLoginActivity.class);
        nextIntent.putExtra("logout", true);
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so Back does not lead into them; the login screen is then started with the
        // logout extra set to true.
        this.finishAffinity();
        startActivity(nextIntent);
    }

    private AssetsPresenter getPresenter() {
        return (AssetsPresenter) presenter$delegate.getValue();
    }

    /**
     * assetsListAdapter is assigned only in showAssets, and this method does nothing until it is set.
     */
    private void loadMoreAssets() {
        if (assetsListAdapter == null) {
            return;
        }
        itemLimit += 10;
        assetsListAdapter.refresh(itemLimit);
        // Hides the label once the limit reaches the last index. With 25 assets, the first click
        // gives 20 and 24 <= 20 fails; the second gives 30 and 24 <= 30 hides it.
        if (assetsListAdapter.getAssetCount() - 1 <= itemLimit) {
            ((TextView) _$_findCachedViewById(ResourceIds.tvLoadMoreAssets)).setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        timber.log.Timber.d(message);
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A null lookup result is stored too, but a later get still returns null, so a missing id
        // is searched for again on every call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
