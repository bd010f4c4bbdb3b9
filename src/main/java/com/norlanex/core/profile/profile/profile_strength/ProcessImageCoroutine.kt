/*
 * Shows or clears a document photo, then re-runs validation for that document slot. The drawable
 * is read from a shared mutable holder when invoke runs. The parent supplies the fragment, the
 * target image view and a document type string.
 */
package com.norlanex.core.profile.profile.profile_strength

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.norlanex.R
import kotlin.jvm.internal.Ref

class ProcessImageCoroutine(
    @JvmField val parent: DocumentClickState,
    private val photo: Ref.ObjectRef<Drawable>
) {
    operator fun invoke() {
        if (photo.element != null) {
            // CenterCrop runs before RoundedCorners(16), so the corners are rounded on the image
            // after it has been cropped.
            Glide.with(parent.fragment.requireActivity())
                .load(photo.element)
                .placeholder(R.drawable.app_image_progress)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
                .into(parent.imageView)

            when (parent.documentType) {
                "ktp" -> parent.fragment.layoutKtpDesc.visibility = View.INVISIBLE
                "sim" -> parent.fragment.layoutSimDesc.visibility = View.INVISIBLE
                "stnk" -> parent.fragment.layoutStnkDesc.visibility = View.INVISIBLE
            }
        } else {
            parent.imageView.setImageDrawable(null)

            // With no photo, the view is emptied and given a click listener that keeps a reference
            // back to this object.
            parent.imageView.setOnClickListener(DocumentTypeClickListener(this))
        }

        // This runs after either branch: ktp, sim and stnk map to indices 0, 1 and 2, and any
        // other type triggers no validation.
        when (parent.documentType) {
            "ktp" -> parent.fragment.triggerValidation(0)
            "sim" -> parent.fragment.triggerValidation(1)
            "stnk" -> parent.fragment.triggerValidation(2)
        }
    }

}
