package com.norlanex.core.profile.profile.profile_strength

import android.widget.ImageView

/**
 * One document slot of the papers step: the fragment, the slot's image and its type (ktp, sim or
 * stnk).
 */
class DocumentClickState(
    @JvmField val fragment: ProfileStrengthStep4Fragment,
    @JvmField val imageView: ImageView,
    @JvmField val documentType: String
)
