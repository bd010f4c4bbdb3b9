/*
 * Binds each NewsMdl to an item_just_for_you row: category, title, a relative publish time from
 * the shared date parser, a thumbnail loaded through ImageLoader, and a click handler that opens
 * the item's link. The list is used in place, so the size and the items are read straight from it
 * on every call; a null list makes getItemCount throw.
 */
package com.norlanex.core.news_feed.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.NewsMdl;
import com.norlanex.utils.ImageLoader;
import com.norlanex.utils.date.DateFormatterHolder;
import com.norlanex.utils.date.DateUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsMdl> items;

    public NewsAdapter(Context context, List<NewsMdl> list) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = list;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        List<NewsMdl> list = items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<NewsMdl> list = items;
        Intrinsics.checkNotNull(list);
        // The cast holds because onCreateViewHolder creates only NewsViewHolder rows, whatever the
        // view type.
        NewsMdl newsMdl = (NewsMdl) list.get(position);
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        newsViewHolder.getCategoryView().setText(newsMdl.getContentCategory());
        newsViewHolder.getTitleView().setText(newsMdl.getTitle());
        TextView timestampView = newsViewHolder.getTimestampView();
        DateUtils.DateParser dateParser = DateFormatterHolder.parser;
        String pubDate = newsMdl.getPubDate();
        // A null publish date or thumbnail throws here and fails the bind for that row.
        Intrinsics.checkNotNull(pubDate);
        timestampView.setText(dateParser.getTimeAgo(pubDate));
        ImageLoader imageLoader = ImageLoader.instance;
        Context adapterContext = context;
        String thumbnail = newsMdl.getThumbnail();
        Intrinsics.checkNotNull(thumbnail);
        // mask 8 makes the last flag take its default value
        ImageLoader.loadImageDefault(imageLoader, adapterContext, thumbnail, newsViewHolder.getImageView(), false, 8, null);
        // The listener is set on every bind, so a click on a recycled row opens the item it now
        // shows, not the one it held before.
        newsViewHolder.getNewsLayout().setOnClickListener(new NewsItemClickListener(this, newsMdl));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with the adapter's context and attachToRoot false, since RecyclerView attaches
        // the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_just_for_you, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…t_for_you, parent, false)");
        return new NewsViewHolder(inflate);
    }
}
