package com.norlanex.core.profile.papers

import android.widget.ImageView

/**
 * One document slot of the edit-papers screen: the activity, the slot's image and its tag (ktp,
 * sim or stnk).
 */
class PapersActionContext(
    @JvmField val activity: EditPapersActivityV2,
    @JvmField val imageView: ImageView,
    @JvmField val tag: String
)
