/*
 * Click handler for a photo row: it opens a preview for the photo at the bound position, keyed by
 * the slug of that photo's position.
 */
package com.norlanex.core.evaluation;

import android.content.Context;
import android.view.View;

import com.norlanex.model.evaluation.PhotosMdl;
import com.norlanex.model.evaluation.PositionMdl;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class PhotoClickListener implements View.OnClickListener {

    final View itemView;

    final List photos;

    final EvaluationAdapter2.EvaluationViewHolder holder;

    final int position;

    PhotoClickListener(View view, List list, EvaluationAdapter2.EvaluationViewHolder evaluationViewHolder, int position) {
        this.itemView = view;
        this.photos = list;
        this.holder = evaluationViewHolder;
        // Bound when the listener is created, so the index must still match the photo list at
        // click time.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EvaluationAdapter2.EvaluationViewHolder evaluationViewHolder = this.holder;
        Context context = this.itemView.getContext();
        int position = this.position;
        // The adapter position indexes the photo list directly, with no offset.
        PositionMdl photoPosition = ((PhotosMdl) this.photos.get(position)).getPosition();
        // Kotlin's checkNotNull throws NullPointerException for a missing position or slug, so no
        // preview opens without a slug.
        Intrinsics.checkNotNull(photoPosition);
        String slug = photoPosition.getSlug();
        Intrinsics.checkNotNull(slug);
        evaluationViewHolder.openPreview(context, position, slug);
    }
}
