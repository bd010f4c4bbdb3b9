/*
 * Click handler for an asset row in a list where asset items follow the evaluation items. It maps
 * the adapter position to an index in the asset list and opens a preview with that asset's
 * category slug.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.view.View;

import com.norlanex.model.assets.AssetCategoryMdl;
import com.norlanex.model.assets.AssetEvaluation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class CategoryClickListener2 implements View.OnClickListener {

    final View itemView;

    final List assetEvaluations;

    /**
     * Only this list's size is used, as the offset into the asset list.
     */
    final List evaluations;

    final EvaluationAdapter2.EvaluationViewHolder listener;

    final int position;

    CategoryClickListener2(View view, List list, List list2, EvaluationAdapter2.EvaluationViewHolder listener, int position) {
        this.itemView = view;
        this.assetEvaluations = list;
        this.evaluations = list2;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EvaluationAdapter2.EvaluationViewHolder listener = this.listener;
        Context context = this.itemView.getContext();
        // For example, with 3 evaluation items, position 5 reads asset index 2.
        int position = this.position;
        // asset items follow the evaluation items in the list
        AssetCategoryMdl category = ((AssetEvaluation) this.assetEvaluations.get(position - this.evaluations.size())).getCategory();
        // Kotlin's checkNotNull throws NullPointerException, so a missing category or slug aborts
        // the click instead of opening a preview.
        Intrinsics.checkNotNull(category);
        String slug = category.getSlug();
        Intrinsics.checkNotNull(slug);
        // The unadjusted adapter position is passed on, not the asset index.
        listener.openPreview(context, position, slug);
    }
}
