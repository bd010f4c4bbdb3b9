/*
 * Holds the title, icon and container views of one item_ppob row. They are looked up once by id in
 * the constructor and exposed through getters for PpobAdapter's binding.
 */
package com.norlanex.core.home.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.ResourceIds;

import java.util.Objects;

public final class PpobViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final LinearLayout container;
    private final TextView title;

    public PpobViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(ResourceIds.tv_ppob);
        // Each lookup is null-checked, so a row layout missing any of the three ids fails at
        // construction with NullPointerException rather than at bind time.
        Objects.requireNonNull(findViewById);
        this.title = (TextView) findViewById;
        findViewById = view.findViewById(ResourceIds.iv_ppob);
        Objects.requireNonNull(findViewById);
        this.icon = (ImageView) findViewById;
        findViewById = view.findViewById(ResourceIds.ll_ppob);
        Objects.requireNonNull(findViewById);
        // The view with this id must be a LinearLayout, or the cast throws ClassCastException.
        this.container = (LinearLayout) findViewById;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitle() {
        return this.title;
    }
}
