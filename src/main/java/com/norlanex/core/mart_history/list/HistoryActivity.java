/*
 * Shows a pull-to-refresh list of Mart.ModelData records, and switches to an empty-state panel
 * with a retry button when loading fails. The activity lazily resolves a HistoryListPresenter
 * through Koin and passes itself in, so the presenter can report back through the HistoryListView
 * methods. loadHistory builds a fresh HistoryAdapter over the shared historyList and asks the
 * presenter for the current page, using credentials and a property id read from AppPrefs.
 * Swipe-to-refresh and a positive result for request code 1 both go through resetAndReload, which
 * restarts at page 1 with an emptied list. The error screen's retry calls loadHistory without any
 * reset.
 */
package com.norlanex.core.mart_history.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseActivity;
import com.norlanex.core.login.SocialLoginActivity;
import com.norlanex.prefs.AppPrefs;
import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryListItemMdl;
import com.norlanex.model.HistorySummaryMdl;
import com.norlanex.model.Mart;
import com.norlanex.model.MartAuthMdl;
import com.norlanex.model.auth.AuthMdl;
import com.norlanex.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryActivity extends BaseActivity implements HistoryListView {
    /**
     * Nothing is resolved until the first getValue, which happens when loadHistory calls
     * getViewModel; the constructor sets up the lookup.
     */
    private final Lazy<HistoryListPresenter> viewModelLazy;
    private final String tag;
    /**
     * Every HistoryAdapter built in loadHistory wraps this same instance, and resetAndReload
     * clears it in place rather than replacing it.
     */
    private final ArrayList<Mart.ModelData> historyList;
    private HistoryAdapter adapter;
    /**
     * Page number handed to the presenter; it starts at 1 and resetAndReload sets it back to 1.
     */
    private int page;
    /**
     * Maps view ids to views already found; findCachedViewById creates it on first use.
     */
    private HashMap viewIdCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mart_history);
        ((ImageView)this.findCachedViewById(ResourceIds.toolbar_logo)).setVisibility(View.GONE);
        ActionBar actionBar = this.getSupportActionBar();
        // Requires the activity's theme to provide an action bar; a null from getSupportActionBar
        // throws here.
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setTitle((CharSequence)this.getString(R.string.label_history));
        ((SwipeRefreshLayout)this.findCachedViewById(ResourceIds.history_swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull gesture does a full reset to page 1 with an empty list before reloading.
                HistoryActivity.reloadFromSwipe(HistoryActivity.this);
            }
        });
        ((SwipeRefreshLayout)this.findCachedViewById(ResourceIds.history_swipeRefresh)).setColorSchemeResources(new int[]{R.color.colorPrimary, R.color.colorAccent, R.color.colorAccent2});
        // The base loading indicator goes up before the first request; the result consumers call
        // hideProgress on the presenter's view when data arrives.
        this.showProgress();
        this.resetAndReload();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.instance.log("devtag", "requestCode: " + requestCode + " resultCode: " + resultCode + " data: " + data);
        // Only request code 1 with RESULT_OK is handled. The "extra" string is parsed
        // case-insensitively, so "true" or "TRUE" triggers a reset and reload, while "false" or
        // any other text does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String extra;
            Boolean shouldRefresh;
            if (data != null && (extra = data.getStringExtra("extra")) != null) {
                shouldRefresh = Boolean.parseBoolean(extra);
            } else {
                shouldRefresh = null;
            }

            Intrinsics.checkNotNull(shouldRefresh);
            if (shouldRefresh) {
                AppLogger.instance.log("devtag", shouldRefresh + "\ndoing refresh");
                this.resetAndReload();
            }
        }

    }

    private final HistoryListPresenter getViewModel() {
        return this.viewModelLazy.getValue();
    }

    private final void loadHistory() {
        // A new adapter is attached on every load, including retries, but it always wraps the same
        // historyList.
        this.adapter = new HistoryAdapter(this.historyList, (Context)this);
        LinearLayoutManager manager = new LinearLayoutManager(this.getApplicationContext());
        ((RecyclerView)this.findCachedViewById(ResourceIds.history_recycler)).setLayoutManager(manager);
        ((RecyclerView)this.findCachedViewById(ResourceIds.history_recycler)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView)this.findCachedViewById(ResourceIds.history_recycler)).setAdapter(this.adapter);
        ((SwipeRefreshLayout)this.findCachedViewById(ResourceIds.history_swipeRefresh)).setRefreshing(true);
        // The swipe spinner is turned on just above for this request; showError turns it off
        // again.
        AppPrefs prefs = AppPrefs.INSTANCE;
        String propertyBox = prefs.getPropertyBox();
        Integer propertyBoxValue;
        if (propertyBox != null) {
            // The stored property box text must be decimal digits, e.g. "12" becomes 12; any other
            // text makes parseInt throw NumberFormatException.
            propertyBoxValue = Integer.parseInt(propertyBox);
        } else {
            propertyBoxValue = null;
        }
        Intrinsics.checkNotNull(propertyBoxValue);
        int propertyBoxId = propertyBoxValue;
        AuthMdl auth = prefs.getAuth();
        Intrinsics.checkNotNull(auth);
        MartAuthMdl userLogged = auth.getStickmart();
        HistoryListPresenter presenter = this.getViewModel();
        if (presenter != null) {
            // The token is sent with a "Bearer " prefix, e.g. a stored token abc becomes "Bearer
            // abc".
            String token = "Bearer " + (userLogged != null ? userLogged.getToken() : null);
            String user = userLogged != null ? userLogged.getUser() : null;
            Intrinsics.checkNotNull(user);
            // Asks for the current page; results come back later through the HistoryListView
            // callbacks rather than as a return value.
            presenter.loadList(token, user, propertyBoxId, this.page, 50, "");
        }

    }

    private final void resetAndReload() {
        // The page and the list are reset before loadHistory so the new adapter starts empty and
        // the request asks for page 1.
        this.page = 1;
        this.historyList.clear();
        this.loadHistory();
    }

    @Override
    public void showProgress() {
        this.showLoading();
    }

    @Override
    public void showSummary(BaseMartMdl<HistorySummaryMdl> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        HistoryListViewDefaults.onSummaryLoaded(this, result);
    }

    @Override
    public void showList(BaseMartMdl<List<HistoryListItemMdl>> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        HistoryListViewDefaults.onListLoaded(this, result);
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ((SwipeRefreshLayout)this.findCachedViewById(ResourceIds.history_swipeRefresh)).setRefreshing(false);
        // Both the swipe spinner and the base loading indicator are stopped so neither keeps
        // spinning behind the error panel, which replaces the recycler below.
        this.hideProgress();
        AppLogger.instance.log(this.tag, "error: " + message);
        ((LinearLayout)this.findCachedViewById(ResourceIds.history_empty)).setVisibility(View.VISIBLE);
        ((Button)this.findCachedViewById(ResourceIds.history_empty_button)).setVisibility(View.VISIBLE);
        ((RecyclerView)this.findCachedViewById(ResourceIds.history_recycler)).setVisibility(View.GONE);
        ImageView emptyIcon = (ImageView)this.findCachedViewById(ResourceIds.history_empty_icon);
        Context iconContext = emptyIcon.getContext();
        Intrinsics.checkNotNullExpressionValue(iconContext, "fun ImageView.load(\n    @DrawableRes drawableResId: Int,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(drawableResId, imageLoader, builder)");
        // Coil's app-wide image loader puts the no-connection drawable into the empty-state icon;
        // enqueue returns at once and the image is set asynchronously.
        ImageLoader imageLoader = Coil.imageLoader(iconContext);
        Integer iconRes = R.drawable.ic_noconnection;
        Context requestContext = emptyIcon.getContext();
        Intrinsics.checkNotNullExpressionValue(requestContext, "context");
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(requestContext);
        requestBuilder.data(iconRes);
        requestBuilder.target(emptyIcon);
        imageLoader.enqueue(requestBuilder.build());
        ((TextView)this.findCachedViewById(ResourceIds.history_empty_title)).setText((CharSequence)this.getString(R.string.label_empty_internet_title));
        ((TextView)this.findCachedViewById(ResourceIds.history_empty_desc)).setText((CharSequence)this.getString(R.string.label_empty_internet_desc));
        ((Button)this.findCachedViewById(ResourceIds.history_empty_button)).setText((CharSequence)this.getString(R.string.label_empty_internet_button));
        ((Button)this.findCachedViewById(ResourceIds.history_empty_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Retry calls loadHistory directly, keeping the current page and list contents,
                // unlike the swipe path, which resets both.
                HistoryActivity.retryLoad(HistoryActivity.this);
            }
        });
    }

    @Override
    public void hideProgress() {
        this.hideLoading();
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent((Context)this, SocialLoginActivity.class);
        intent.putExtra("logout", true);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back cannot return here from the login screen; the intent carries a logout
        // flag set to true for that screen to read.
        this.finishAffinity();
        this.startActivity(intent);
    }

    /**
     * Each id is looked up once and then reused. A null result is stored too, but because get then
     * returns null, that id is searched again on the next call. Cached views stay valid only while
     * the content view set in onCreate is not replaced.
     */
    public View findCachedViewById(int id) {
        if (this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }

        View view = (View)this.viewIdCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewIdCache.put(id, view);
        }

        return view;
    }

    /**
     * Static hook used by the swipe listener.
     */
    public static final void reloadFromSwipe(HistoryActivity activity) {
        activity.resetAndReload();
    }

    public static final void retryLoad(HistoryActivity activity) {
        activity.loadHistory();
    }

    public HistoryActivity() {
        this.tag = HistoryActivity.class.getName();
        // Passes this activity as the presenter's injection parameter.
        final Function0<org.koin.core.parameter.DefinitionParameters> parametersProvider = new Function0<org.koin.core.parameter.DefinitionParameters>() {
            @Override
            public final org.koin.core.parameter.DefinitionParameters invoke() {
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(HistoryActivity.this);
            }
        };
        // SYNCHRONIZED makes the Koin lookup run at most once even if several threads reach it
        // first; the null argument means no qualifier is used.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyKoinProvider(this, null, parametersProvider));
        this.historyList = new ArrayList<>();
        this.page = 1;
    }
}
