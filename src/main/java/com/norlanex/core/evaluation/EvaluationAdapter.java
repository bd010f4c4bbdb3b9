/*
 * Lists asset evaluations in a RecyclerView, capped at three rows. Each row shows the evaluation's
 * photo when its URL contains "http", and otherwise a bundled drawable chosen from the category
 * slug. Tapping a row's image area runs CategoryClickListener, which calls back into the holder.
 * The holder gathers every evaluation in the full list that has an http URL, not just the visible
 * rows. It then opens PreviewActivity with those URLs, their category names, the tapped position
 * and the slug.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.ResourceIds;
import com.norlanex.R;
import com.norlanex.core.preview.PreviewActivity;
import com.norlanex.model.ImageReportMdl;
import com.norlanex.model.assets.AssetCategoryMdl;
import com.norlanex.model.assets.AssetEvaluation;
import com.norlanex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationViewHolder> {
    /**
     * The caller's list itself; the adapter only reads it, by index in bind and by iteration in
     * launchPreview.
     */
    private final List<AssetEvaluation> evaluations;
    /**
     * Upper bound on visible rows; set to 3 in the constructor, and nothing shown changes it.
     */
    private int maxItems;

    public final class EvaluationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Parallel lists rebuilt on each preview launch: index i of categoryNames names the image
         * at index i of imageUrls.
         */
        private ArrayList<String> categoryNames = new ArrayList<>();
        private ArrayList<String> imageUrls = new ArrayList<>();
        private ArrayList<ImageReportMdl> reports = new ArrayList<>();

        /**
         * Resets the holder's lists, then shows the row's image or placeholder and wires the
         * click. Category and slug are required even when the row has an image URL, and a missing
         * one throws here.
         */
        public final void bind(int position) {
            View view = this.itemView;
            this.imageUrls.clear();
            this.categoryNames.clear();
            AssetEvaluation evaluation = EvaluationAdapter.this.evaluations.get(position);
            this.reports.clear();
            String imageUrl = evaluation.getImageUrl();
            AssetCategoryMdl category = evaluation.getCategory();
            Intrinsics.checkNotNull(category);
            String slug = category.getSlug();
            Intrinsics.checkNotNull(slug);
            // If the layout lacks ivImage, findViewById returns null and loadImage does nothing
            // for this row.
            loadImage(imageUrl, slug, (ImageView) view.findViewById(ResourceIds.ivImage));
            ((LinearLayout) view.findViewById(ResourceIds.layoutImage)).setOnClickListener(new CategoryClickListener(view, evaluation, this, position));
        }

        /**
         * Bridge that lets CategoryClickListener reach the private launchPreview.
         */
        public final void startPreview(Context context, int position, String slug) {
            launchPreview(context, position, slug);
        }

        /**
         * Scans the whole evaluations list, not only the first maxItems rows. Take four
         * evaluations whose URLs start with http, are null, are a bare file name, and start with
         * https: imageUrls gets the first and the last, and categoryNames gets their two names.
         * The test is case-sensitive, so an upper-case HTTP prefix is skipped.
         */
        private final void launchPreview(Context context, int position, String slug) {
            this.imageUrls.clear();
            this.categoryNames.clear();
            for (AssetEvaluation evaluation : EvaluationAdapter.this.evaluations) {
                if (evaluation.getImageUrl() != null) {
                    String imageUrl = evaluation.getImageUrl();
                    Intrinsics.checkNotNull(imageUrl);
                    if (kotlin.text.StringsKt.contains(imageUrl, "http", false)) {
                        String previewUrl = evaluation.getImageUrl();
                        Intrinsics.checkNotNull(previewUrl);
                        this.imageUrls.add(previewUrl);
                        AssetCategoryMdl category = evaluation.getCategory();
                        Intrinsics.checkNotNull(category);
                        String name = category.getName();
                        Intrinsics.checkNotNull(name);
                        // On a qualifying evaluation, a null category or name throws and aborts
                        // the preview.
                        this.categoryNames.add(name);
                    }
                }
            }
            Intent intent;
            // An empty list means no evaluation has an http image, so the tap does nothing.
            if (this.imageUrls.size() > 0) {
                intent = new Intent(context, PreviewActivity.class);
                // Extras: the two parallel lists, the tapped adapter position under clicked, and
                // the tapped row's slug under param.
                intent.putExtra("preview_list", this.imageUrls);
                intent.putExtra("title_list", this.categoryNames);
                intent.putExtra("clicked", position);
                intent.putExtra("param", slug);
                new PreviewActivity().launchIntent(context, intent);
            }
        }

        public EvaluationViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * A URL containing http is loaded remotely; anything else, including null, falls back to a
         * bundled drawable. A null view skips both branches.
         */
        private final void loadImage(String imageUrl, String category, ImageView view) {
            if (imageUrl != null && kotlin.text.StringsKt.contains(imageUrl, "http", false) && view != null) {
                ImageLoader imageLoader = ImageLoader.instance;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                // uses the loader's declared default for the last flag
                ImageLoader.loadImageDefault(imageLoader, context, imageUrl, view, false, 8, null);
            } else if (view != null) {
                int placeHolder;
                ImageLoader imageLoader2;
                Context context2;
                // Each pattern is plain text, so containsMatchIn is a substring test. Patterns are
                // checked in this order and the first hit wins. A slug rear_back_side_1 gets
                // im_car_back, and a slug containing both odometer and left_side gets
                // im_car_speedometer. A slug matching none of them gets product_sampling.
                if (new kotlin.text.Regex("odometer").containsMatchIn(category)) {
                    imageLoader2 = ImageLoader.instance;
                    context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                    placeHolder = R.drawable.im_car_speedometer;
                } else if (new kotlin.text.Regex("back_side").containsMatchIn(category)) {
                    imageLoader2 = ImageLoader.instance;
                    context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                    placeHolder = R.drawable.im_car_back;
                } else if (new kotlin.text.Regex("left_side").containsMatchIn(category)) {
                    imageLoader2 = ImageLoader.instance;
                    context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                    placeHolder = R.drawable.im_car_left;
                } else if (new kotlin.text.Regex("right_side").containsMatchIn(category)) {
                    imageLoader2 = ImageLoader.instance;
                    context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                    placeHolder = R.drawable.im_car_right;
                } else if (new kotlin.text.Regex("front_side").containsMatchIn(category)) {
                    imageLoader2 = ImageLoader.instance;
                    context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                    placeHolder = R.drawable.im_car_front;
                } else {
                    imageLoader2 = ImageLoader.instance;
                    context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "imageView.context");
                    placeHolder = R.drawable.product_sampling;
                }
                imageLoader2.loadResource(context2, placeHolder, view);
            }
        }
    }

    /**
     * list must be non-null; the row cap starts at 3.
     */
    public EvaluationAdapter(List<AssetEvaluation> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.evaluations = list;
        this.maxItems = 3;
    }

    @Override
    public EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the inflated root gets layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_asset_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new EvaluationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The smaller of maxItems and the list size: five evaluations show 3 rows, two show 2, and
        // an empty list shows none.
        return this.maxItems > this.evaluations.size() ? this.evaluations.size() : this.maxItems;
    }
}
