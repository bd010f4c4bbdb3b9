/*
 * Shows a list of news items. onViewCreated puts the first item's content category into a header
 * text view, then attaches a vertical RecyclerView backed by NewsAdapter over the same list given
 * to the constructor. Views are found through findCachedView, an id-to-view map that onDestroyView
 * empties so that a recreated view hierarchy is looked up fresh.
 */
package com.norlanex.core.news_feed.item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.ResourceIds;
import com.norlanex.base.BaseFragment;
import com.norlanex.model.NewsMdl;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"ValidFragment"})
public final class LatestNewsFragment extends BaseFragment {
    private NewsAdapter adapter;
    private HashMap viewCache;

    // The adapter receives this same list object, so both see the same items; the no-argument
    // constructor supplies an empty list.
    private final List<NewsMdl> newsList;

    public LatestNewsFragment() {
        this(new ArrayList<NewsMdl>());
    }

    public LatestNewsFragment(List<NewsMdl> list) {
        newsList = list;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Returns null without caching anything while the fragment has no root view, for example
    // before onCreateView or after onDestroyView; a view that is found is kept for later calls
    // with the same id.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_latest_layout, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // An empty list makes get(0) throw, and a missing header view fails the not-null check;
        // both are caught and logged here, which leaves the header at its layout text.
        try {
            TextView textView = (TextView) findCachedView(ResourceIds.tv_content_name);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_content_name");
            List<NewsMdl> list = newsList;
            Intrinsics.checkNotNull(list);
            textView.setText(list.get(0).getContentCategory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new NewsAdapter(getHostActivity(), newsList);
        // Orientation 1 is RecyclerView.VERTICAL, and false keeps items in normal rather than
        // reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity(), 1, false);
        int listId = ResourceIds.rv_justforyou;
        RecyclerView recyclerView = (RecyclerView) findCachedView(listId);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_justforyou");
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(listId);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_justforyou");
        recyclerView2.setAdapter(adapter);
    }
}
