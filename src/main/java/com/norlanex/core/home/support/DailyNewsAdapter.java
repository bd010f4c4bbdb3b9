/*
 * RecyclerView adapter that shows WidgetMdl news items, each row with a thumbnail, title and
 * category. Rows are inflated from item_daily_news and bound by position. A tap on the thumbnail
 * goes to NewsLinkClickListener, which reads this adapter's list and context back through
 * getDailyNews and getContext to open the item's link.
 */
package com.norlanex.core.home.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.WidgetMdl;
import com.norlanex.utils.ImageLoader;

import java.util.List;
import java.util.Objects;

public final class DailyNewsAdapter extends RecyclerView.Adapter<DailyNewsAdapter.DailyNewsViewHolder> {
    /**
     * Backing list that is read by index during binding and again on each click. The adapter never
     * modifies it, so any caller that changes it must notify the adapter.
     */
    private final List<WidgetMdl> dailyNews;
    private Context context;

    /**
     * Caches the three child views of one row, so binding does not repeat the findViewById
     * lookups.
     */
    public final class DailyNewsViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView category;

        public DailyNewsViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.iv_daily_news);
            this.image = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.tv_news_title);
            this.title = (TextView) findViewById;
            findViewById = view.findViewById(R.id.tv_category);
            this.category = (TextView) findViewById;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getCategory() {
            return this.category;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    public DailyNewsAdapter(List<WidgetMdl> list, Context context) {
        this.dailyNews = list;
        this.context = context;
    }

    /**
     * Static accessor that NewsLinkClickListener uses to read the list when a click happens.
     */
    public static final List getDailyNews(DailyNewsAdapter adapter) {
        return adapter.dailyNews;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public DailyNewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_daily_news, viewGroup, false);
        return new DailyNewsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DailyNewsViewHolder dailyNewsViewHolder, int i) {
        ImageLoader imageLoader = ImageLoader.instance;
        Context context = this.context;
        String thumbnail = ((WidgetMdl) this.dailyNews.get(i)).getThumbnail();
        // A null thumbnail throws NullPointerException here, before any view in the row has been
        // changed.
        Objects.requireNonNull(thumbnail);
        ImageLoader.loadImageDefault(imageLoader, context, thumbnail, dailyNewsViewHolder.getImage(), false, 8, null);
        dailyNewsViewHolder.getTitle().setText(((WidgetMdl) this.dailyNews.get(i)).getTitle());
        dailyNewsViewHolder.getCategory().setText(((WidgetMdl) this.dailyNews.get(i)).getContentCategory());
        // The listener keeps the position as bound and looks the item up again on click, so it
        // sees whatever sits at that index at that time.
        dailyNewsViewHolder.getImage().setOnClickListener(new NewsLinkClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the moment of the call.
        return this.dailyNews.size();
    }
}
