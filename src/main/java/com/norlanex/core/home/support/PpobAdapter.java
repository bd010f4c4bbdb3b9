/*
 * RecyclerView adapter for PpobMdl menu entries, with each row showing a text label and a drawable
 * icon loaded through ImageLoader. Rows are inflated from item_ppob into PpobViewHolder, and a tap
 * on a row's container is handled by PpobMenuClickListener with this adapter and the row's
 * position.
 */
package com.norlanex.core.home.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.model.PpobMdl;
import com.norlanex.utils.ImageLoader;

import java.util.ArrayList;

public final class PpobAdapter extends RecyclerView.Adapter<PpobViewHolder> {
    private final ArrayList<PpobMdl> items;
    private final Context context;

    public PpobAdapter(ArrayList<PpobMdl> arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public PpobViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context instead of the parent's. attachToRoot is false
        // because RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_ppob, viewGroup, false);
        return new PpobViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(PpobViewHolder ppobViewHolder, int i) {
        ppobViewHolder.getTitle().setText(((PpobMdl) this.items.get(i)).getText());
        ImageLoader imageLoader = ImageLoader.instance;
        Context context = this.context;
        imageLoader.loadResource(context, ((PpobMdl) this.items.get(i)).getDrawable(), ppobViewHolder.getIcon());
        // A recycled holder gets a new listener on each bind, which replaces the old one and
        // carries the current position.
        ppobViewHolder.getContainer().setOnClickListener(new PpobMenuClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
