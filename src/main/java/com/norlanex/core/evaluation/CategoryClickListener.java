/*
 * Click handler for the image area of an evaluation row. It captures the row view, its
 * AssetEvaluation, the holder and the adapter position at bind time. On click, it asks the holder
 * to open the preview for that position and category slug.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.view.View;

import com.norlanex.model.assets.AssetCategoryMdl;
import com.norlanex.model.assets.AssetEvaluation;

import kotlin.jvm.internal.Intrinsics;

final class CategoryClickListener implements View.OnClickListener {
    final View itemView;
    final AssetEvaluation evaluation;
    final EvaluationAdapter.EvaluationViewHolder viewHolder;
    final int position;

    CategoryClickListener(View itemView, AssetEvaluation assetEvaluation, EvaluationAdapter.EvaluationViewHolder evaluationViewHolder, int i) {
        this.itemView = itemView;
        this.evaluation = assetEvaluation;
        this.viewHolder = evaluationViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AssetCategoryMdl category = this.evaluation.getCategory();
        // Category and slug must be non-null here; checkNotNull throws instead of opening a
        // preview without them.
        Intrinsics.checkNotNull(category);
        String slug = category.getSlug();
        Intrinsics.checkNotNull(slug);
        this.viewHolder.startPreview(context, this.position, slug);
    }
}
