/*
 * Shows one evaluation's photos followed by its asset-evaluation images as a single RecyclerView
 * list, with a thumbnail and caption in each row. Positions below the photo count map to photos,
 * and the rest map to asset evaluations offset by that count. bindItem fills a row and installs a
 * click listener. The listeners call back into openPreview, which rebuilds the URL and title lists
 * from the whole evaluation and starts the preview screen with them.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanex.R;
import com.norlanex.core.preview.PreviewActivity;
import com.norlanex.model.assets.AssetCategoryMdl;
import com.norlanex.model.assets.AssetEvaluation;
import com.norlanex.model.evaluation.EvaluationMdl;
import com.norlanex.model.evaluation.PhotosMdl;
import com.norlanex.model.evaluation.PositionMdl;
import com.norlanex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EvaluationAdapter2 extends RecyclerView.Adapter<EvaluationAdapter2.EvaluationViewHolder> {
    private final EvaluationMdl evaluation;

    // Lets the item click listeners reach the shown evaluation.
    public static final EvaluationMdl evaluationOf(EvaluationAdapter2 adapter) {
        return adapter.evaluation;
    }

    @Override
    public void onBindViewHolder(EvaluationViewHolder holder, int i) {
        // Holders are marked non-recyclable, so each bound row keeps its own listener and
        // thumbnail instead of being rebound for another position.
        holder.setIsRecyclable(false);
        holder.bindItem(i);
    }

    @Override
    public EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is inflated against the parent for layout params but not attached, because the
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_list_item, parent, false);
        return new EvaluationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Photos and asset evaluations share one position space, for example 3 photos and 2 asset
        // evaluations give 5 rows.
        return evaluation.getPhotos().size() + evaluation.getAssetEvaluations().size();
    }

    public EvaluationAdapter2(EvaluationMdl evaluationMdl) {
        evaluation = evaluationMdl;
    }

    public final class EvaluationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Parallel lists: entry k of titles is the caption for entry k of imageUrls, and both are
         * rebuilt on each preview.
         */
        private ArrayList<String> imageUrls = new ArrayList<>();
        private ArrayList<String> titles = new ArrayList<>();

        public EvaluationViewHolder(View itemView) {
            super(itemView);
        }

        // Lets the item click listeners open the preview.
        public final void openPreview(Context context, int clicked, String param) {
            launchPreview(context, clicked, param);
        }

        /**
         * Gathers every previewable image of the evaluation, not just the clicked row, and sends
         * the lists, the clicked value and param to the preview screen.
         */
        private final void launchPreview(Context context, int clicked, String param) {
            this.imageUrls.clear();
            this.titles.clear();
            List<PhotosMdl> images = EvaluationAdapter2.this.evaluation.getPhotos();
            List<AssetEvaluation> assetEvaluationImages = EvaluationAdapter2.this.evaluation.getAssetEvaluations();
            // Photos take precedence. Asset-evaluation images are gathered only when the
            // evaluation has no photos at all.
            if (!images.isEmpty()) {
                for (PhotosMdl photo : images) {
                    String image = photo.getImage();
                    // Only strings containing "http" (case-sensitive) are kept, so a photo without
                    // a remote URL is left out of both lists.
                    if (image != null && kotlin.text.StringsKt.contains(image, "http", false)) {
                        ArrayList<String> urls = this.imageUrls;
                        String image2 = photo.getImage();
                        if (image2 == null) {
                            image2 = "";
                        }
                        urls.add(image2);
                        ArrayList<String> names = this.titles;
                        PositionMdl position = photo.getPosition();
                        String name = position == null ? null : position.getName();
                        if (name == null) {
                            name = "";
                        }
                        // A title is added in the same step as its URL, which keeps the two lists
                        // the same length even when the position or its name is missing.
                        names.add(name);
                    }
                }
            } else {
                for (AssetEvaluation assetEvaluation : assetEvaluationImages) {
                    String imageUrl = assetEvaluation.getImageUrl();
                    if (imageUrl != null && kotlin.text.StringsKt.contains(imageUrl, "http", false)) {
                        ArrayList<String> urls = this.imageUrls;
                        String imageUrl2 = assetEvaluation.getImageUrl();
                        if (imageUrl2 == null) {
                            imageUrl2 = "";
                        }
                        urls.add(imageUrl2);
                        ArrayList<String> names = this.titles;
                        AssetCategoryMdl category = assetEvaluation.getCategory();
                        String name = null;
                        if (category != null) {
                            name = category.getName();
                        }
                        if (name == null) {
                            name = "";
                        }
                        // A missing category or name becomes an empty title, so the alignment with
                        // the URL list holds.
                        names.add(name);
                    }
                }
            }
            // Nothing is launched when no image qualified, so a click on a row without a remote
            // URL does nothing.
            if (!this.imageUrls.isEmpty()) {
                Intent intent = new Intent(context, PreviewActivity.class);
                intent.putExtra("preview_list", this.imageUrls);
                intent.putExtra("title_list", this.titles);
                intent.putExtra("clicked", clicked);
                intent.putExtra("param", param);
                new PreviewActivity().launchIntent(context, intent);
            }
        }

        /**
         * A thumbnail is loaded only for a URL containing "http" and a present ImageView.
         * Otherwise the view keeps whatever the layout shows.
         */
        private final void loadImage(String imageUrl, String category, ImageView imageView) {
            if (imageUrl != null && kotlin.text.StringsKt.contains(imageUrl, "http", false) && imageView != null) {
                ImageLoader imageLoader = ImageLoader.instance;
                Context context = imageView.getContext();
                imageLoader.loadThumbnail(context, imageUrl, imageView);
            }
        }

        public final void bindItem(int i) {
            View itemView = this.itemView;
            // The lists are cleared here as well, so this holder's lists start empty after each
            // bind.
            this.imageUrls.clear();
            this.titles.clear();
            List<PhotosMdl> images = EvaluationAdapter2.this.evaluation.getPhotos();
            List<AssetEvaluation> assetEvaluationImages = EvaluationAdapter2.this.evaluation.getAssetEvaluations();
            // Positions up to the last photo index bind a photo. Its position and slug must be
            // non-null.
            if (i <= kotlin.collections.CollectionsKt.getLastIndex(images)) {
                if (!images.isEmpty()) {
                    String image = images.get(i).getImage();
                    PositionMdl position = images.get(i).getPosition();
                    Objects.requireNonNull(position);
                    String slug = position.getSlug();
                    Objects.requireNonNull(slug);
                    loadImage(image, slug, (ImageView) itemView.findViewById(R.id.ivImage));
                    TextView tvText1 = (TextView) itemView.findViewById(R.id.tvText1);
                    PositionMdl position1 = images.get(i).getPosition();
                    Objects.requireNonNull(position1);
                    tvText1.setText(position1.getName());
                    ((LinearLayout) itemView.findViewById(R.id.layoutImage)).setOnClickListener(new PhotoClickListener(itemView, images, this, i));
                    return;
                }
                return;
            }
            // Asset rows are indexed by position minus the photo count. For example, with 3
            // photos, position 4 binds asset evaluation 1. A null category or slug throws
            // NullPointerException.
            if (!assetEvaluationImages.isEmpty()) {
                String imageUrl = assetEvaluationImages.get(i - images.size()).getImageUrl();
                AssetCategoryMdl category = assetEvaluationImages.get(i - images.size()).getCategory();
                Objects.requireNonNull(category);
                String slug = category.getSlug();
                Objects.requireNonNull(slug);
                loadImage(imageUrl, slug, (ImageView) itemView.findViewById(R.id.ivImage));
                TextView textView = (TextView) itemView.findViewById(R.id.tvText1);
                AssetCategoryMdl category1 = assetEvaluationImages.get(i - images.size()).getCategory();
                Objects.requireNonNull(category1);
                textView.setText(category1.getName());
                ((LinearLayout) itemView.findViewById(R.id.layoutImage)).setOnClickListener(new CategoryClickListener2(itemView, assetEvaluationImages, images, this, i));
            }
        }
    }
}
