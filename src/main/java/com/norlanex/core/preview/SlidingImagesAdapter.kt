/*
 * Supplies ViewPager pages that each load one entry of images with Glide into a zoomable image
 * view and show the entry of titleList at the same index beneath it. instantiateItem inflates a
 * page, binds it and adds it to the container, and returns the inflated root as the page key.
 * isViewFromObject matches a view to its key by equality, and destroyItem removes that same root.
 * Both lists are read by position, so titleList needs at least as many entries as images.
 */
package com.norlanex.core.preview

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.norlanex.R
import com.norlanex.utils.ImageViewZoom

internal class SlidingImagesAdapter (
    private val context: Context,
    private val images: ArrayList<String>,
    private val titleList: ArrayList<String>
) : PagerAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        // The page count comes from images only. titleList is not checked here.
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key is the inflated root itself, so the cast requires the layout root to be a
        // RelativeLayout.
        return view == `object` as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // With attachToRoot false, the page is added to the container below, and only after
        // binding succeeds.
        val imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false)

        try {
            val imageView = imageLayout
                .findViewById(R.id.imageView) as ImageViewZoom
            val tv_title_preview = imageLayout
                .findViewById(R.id.tv_title_preview) as TextView


            val requestOptionsApp : RequestOptions
            // Above API 22 the app_image_progress placeholder is used, and older versions use
            // ic_progress. Both apply FitCenter first and then RoundedCorners with a radius of 1
            // pixel on the fitted bitmap.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

                requestOptionsApp = RequestOptions()
                    .transform(FitCenter(), RoundedCorners(1))
                    .placeholder(R.drawable.app_image_progress)

                Glide.with(context)
                    .load(images[position])
                    .apply(requestOptionsApp)
                    .into(imageView)
            }
            else {

                requestOptionsApp = RequestOptions()
                    .transform(FitCenter(), RoundedCorners(1))
                    .placeholder(R.drawable.ic_progress)

                Glide.with(context)
                    .load(images[position])
                    .apply(requestOptionsApp)
                    .into(imageView)
            }

            tv_title_preview.text =titleList[position]
            // If any step above throws, the catch prints it and the unattached view is still
            // returned as the key.
            container.addView(imageLayout)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the root that instantiateItem returned for this position.
        container.removeView(`object` as RelativeLayout)
    }


}
