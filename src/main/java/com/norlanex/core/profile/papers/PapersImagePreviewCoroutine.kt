/*
 * Shows the image held in a shared Ref for one paper type, or clears the image view and sets a
 * PapersActionClickListener when the Ref is empty. In both cases the tag then sets the step index
 * passed to EditPapersActivityV2.updateStepState. A tag other than ktp, sim or stnk hides no
 * layout and updates no step.
 */
package com.norlanex.core.profile.papers

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.norlanex.R
import kotlin.jvm.internal.Ref

class PapersImagePreviewCoroutine(
    private val context: PapersActionContext,
    private val drawableRef: Ref.ObjectRef<Drawable?>
) {
    fun show() {
        val activity = context.activity
        val imageView = context.imageView
        val tag = context.tag
        // The Ref is read once here, so the branch follows its value at the moment show runs.
        val drawable = drawableRef.element
        if (drawable == null) {
            imageView.setImageDrawable(null)
            // Only the empty case sets a click listener, while the loaded branch leaves any
            // earlier listener as it is.
            imageView.setOnClickListener(PapersActionClickListener(context))
        } else {
            // Glide shows the progress drawable until the load ends, then center-crops it and
            // rounds the corners with radius 16.
            Glide.with(activity)
                .load(drawable)
                .placeholder(R.drawable.app_image_progress)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(16)
                    )
                )
                .into(imageView)
            // INVISIBLE hides the matching description but keeps its space in the layout.
            when (tag) {
                "ktp" -> activity.layoutKtpDesc.visibility = View.INVISIBLE
                "sim" -> activity.layoutSimDesc.visibility = View.INVISIBLE
                "stnk" -> activity.layoutStnkDesc.visibility = View.INVISIBLE
            }
        }

        // Step index per paper type: ktp = 0, sim = 1, stnk = 2
        when (tag) {
            "ktp" -> EditPapersActivityV2.updateStepState(activity, 0)
            "sim" -> EditPapersActivityV2.updateStepState(activity, 1)
            "stnk" -> EditPapersActivityV2.updateStepState(activity, 2)
        }
    }
}
