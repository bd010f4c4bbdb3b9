/*
 * Loads images into an ImageView with Glide. Each method builds RequestOptions from a transform
 * pair and a placeholder, then runs Glide.with(context).load(source).apply(options).into(view).
 * Path, drawable-resource and Bitmap sources are center-cropped with 16 px rounded corners.
 * Thumbnail loaders center-inside with smaller radii and use the img_thumbnail placeholder.
 * loadImageDefault substitutes false for an omitted skipCache.
 */
package com.norlanex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norlanex.R;

/**
 * Simplified Glide usage
 * */
public final class ImageLoader {

    public static final ImageLoader instance = new ImageLoader();
    public static final ImageLoader INSTANCE = instance;

    private ImageLoader() {
    }

    /**
     * skipCache goes straight into the option chain via skipMemoryCache.
     */
    public final void loadImage(Context context, String imgPath, ImageView imageView, boolean skipCache) {
        // The two transforms run in order, so corners are rounded on the already cropped image;
        // skipMemoryCache affects only Glide's memory cache, not its disk cache.
        BaseRequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(16))
                .placeholder(R.drawable.app_image_progress)
                .skipMemoryCache(skipCache);

        // The request is bound to the given context, and the placeholder shows until the load
        // completes.
        Glide.with(context)
                .load(imgPath)
                .apply((RequestOptions) options).into(imageView);
    }

    public static void loadImageDefault(ImageLoader imageLoader,
                                        Context context,
                                        String imgPath,
                                        ImageView imageView,
                                        boolean skipCache,
                                        int defaultMask,
                                        Object marker) {
        boolean resolvedSkipCache = skipCache;
        // Bit 8 marks skipCache as omitted: mask 8 with skipCache true still loads with false, and
        // mask 0 keeps the caller's value.
        if ((defaultMask & 8) != 0) {
            resolvedSkipCache = false;
        }
        imageLoader.loadImage(context, imgPath, imageView, resolvedSkipCache);
    }

    public final void loadResource(Context context, int drawableRes, ImageView imageView) {
        BaseRequestOptions options;
        RequestOptions requestOptions = new RequestOptions();
        // The branches differ only in placeholder: ic_progress below LOLLIPOP, app_image_progress
        // from LOLLIPOP on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            requestOptions = (RequestOptions) requestOptions.transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.ic_progress);
        } else {
            requestOptions = (RequestOptions) requestOptions.transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.app_image_progress);
        }
        options = requestOptions;

        // Loading an int resolves it as a drawable resource id instead of a path.
        Glide.with(context).load(drawableRes).apply(options).into(imageView);
    }

    public final void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        BaseRequestOptions options;
        RequestOptions requestOptions = new RequestOptions();
        // Same options as loadResource, but the source is a Bitmap already in memory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            requestOptions = (RequestOptions) requestOptions.transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.ic_progress);
        } else {
            requestOptions = (RequestOptions) requestOptions.transform(new CenterCrop(), new RoundedCorners(16)).placeholder(R.drawable.app_image_progress);
        }
        options = requestOptions;

        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    public final void loadThumbnail(Context context, String imgPath, ImageView imageView) {
        // Uses CenterInside and RoundedCorners(8) where the other loaders use CenterCrop and
        // RoundedCorners(16), with img_thumbnail as placeholder.
        BaseRequestOptions options = ((RequestOptions) new RequestOptions()
                .transform(new CenterInside(), new RoundedCorners(8)))
                .placeholder(R.drawable.img_thumbnail);
        Glide.with(context)
                .load(imgPath)
                .apply((RequestOptions) options)
                .into(imageView);
    }

    public final void loadThumbnailSmall(Context context, String imgPath, ImageView imageView) {
        BaseRequestOptions options;
        RequestOptions requestOptions = new RequestOptions();
        // The two branches build identical options, so the API level has no effect; the corner
        // radius is 1 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            options = requestOptions.transform(new CenterInside(), new RoundedCorners(1)).placeholder(R.drawable.img_thumbnail);
        } else {
            options = requestOptions.transform(new CenterInside(), new RoundedCorners(1)).placeholder(R.drawable.img_thumbnail);
        }
        Glide.with(context)
                .load(imgPath)
                .apply((RequestOptions) options)
                .into(imageView);
    }

    /**
     * Builds exactly the same request as loadThumbnailSmall.
     */
    public final void loadThumbnailFallback(Context context, String imgPath, ImageView imageView) {
        BaseRequestOptions options;
        RequestOptions requestOptions = new RequestOptions();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            options = requestOptions.transform(new CenterInside(), new RoundedCorners(1)).placeholder(R.drawable.img_thumbnail);
        } else {
            options = requestOptions.transform(new CenterInside(), new RoundedCorners(1)).placeholder(R.drawable.img_thumbnail);
        }
        Glide.with(context)
                .load(imgPath)
                .apply((RequestOptions) options)
                .into(imageView);
    }


}
