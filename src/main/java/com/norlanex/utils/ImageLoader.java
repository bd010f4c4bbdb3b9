package com.norlanex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.norlanex.R;

/**
 * Simplified Glide usage
 * */
public final class ImageLoader {

    public static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    /**
     * skipCache goes straight into the option chain via Z.
     */
    public final void loadImage(Context context, String imgPath, ImageView imageView, boolean skipCache) {
        g.d.a.x.a_2 options = new g.d.a.x.i_2()
                .e0(new com.bumptech.glide.load.s.c.g_2(), new com.bumptech.glide.load.s.c.g0(16))
                .R(R.drawable.app_image_progress)
                .Z(skipCache);

        g.d.a.c.t(context)
                .o(imgPath)
                .a((g.d.a.x.i_2) options).s0(imageView);
    }

    /**
     * Bit 8 forces skipCache to false. The other arguments are always used as given, and marker is
     * never read.
     */
    public static void loadImageDefault(ImageLoader imageLoader,
                                        Context context,
                                        String imgPath,
                                        ImageView imageView,
                                        boolean skipCache,
                                        int defaultMask,
                                        Object marker) {
        boolean resolvedSkipCache = skipCache;
        if ((defaultMask & 8) != 0) {
            resolvedSkipCache = false;
        }
        imageLoader.loadImage(context, imgPath, imageView, resolvedSkipCache);
    }

    public final void loadResource(Context context, int drawableRes, ImageView imageView) {
        g.d.a.x.a_2 options;
        g.d.a.x.i_2 requestOptions = new g.d.a.x.i_2();
        // Below SDK 21 the chain uses R.drawable.ic_progress in place of
        // R.drawable.app_image_progress. The rest of the chain is identical in both branches.
        if (Build.VERSION.SDK_INT < 21) {
            requestOptions = (g.d.a.x.i_2) requestOptions.e0(new com.bumptech.glide.load.s.c.g_2(), new com.bumptech.glide.load.s.c.g0(16)).R(R.drawable.ic_progress);
        } else {
            requestOptions = (g.d.a.x.i_2) requestOptions.e0(new com.bumptech.glide.load.s.c.g_2(), new com.bumptech.glide.load.s.c.g0(16)).R(R.drawable.app_image_progress);
        }
        options = requestOptions;

        g.d.a.c.t(context).n(drawableRes).a(options).s0(imageView);
    }

    public final void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        g.d.a.x.a_2 options;
        g.d.a.x.i_2 requestOptions = new g.d.a.x.i_2();
        // The same SDK split and option chain as loadResource, applied to an in-memory Bitmap
        // instead of a drawable id.
        if (Build.VERSION.SDK_INT < 21) {
            requestOptions = (g.d.a.x.i_2) requestOptions.e0(new com.bumptech.glide.load.s.c.g_2(), new com.bumptech.glide.load.s.c.g0(16)).R(R.drawable.ic_progress);
        } else {
            requestOptions = (g.d.a.x.i_2) requestOptions.e0(new com.bumptech.glide.load.s.c.g_2(), new com.bumptech.glide.load.s.c.g0(16)).R(R.drawable.app_image_progress);
        }
        options = requestOptions;

        g.d.a.c.t(context).l(bitmap).a(options).s0(imageView);
    }

    public final void loadThumbnail(Context context, String imgPath, ImageView imageView) {
        // Uses h_2 and g0(8) where the other loaders use g_2 and g0(16), with img_thumbnail passed
        // to R.
        g.d.a.x.a_2 options = ((g.d.a.x.i_2) new g.d.a.x.i_2()
                .e0(new com.bumptech.glide.load.s.c.h_2(), new com.bumptech.glide.load.s.c.g0(8)))
                .R(R.drawable.img_thumbnail);
        g.d.a.c.t(context)
                .o(imgPath)
                .a((g.d.a.x.i_2) options)
                .s0(imageView);
    }

    public final void loadThumbnailSmall(Context context, String imgPath, ImageView imageView) {
        g.d.a.x.a_2 options;
        g.d.a.x.i_2 requestOptions = new g.d.a.x.i_2();
        // Both branches build the same chain, so the SDK level does not change the result.
        if (Build.VERSION.SDK_INT < 21) {
            options = requestOptions.e0(new com.bumptech.glide.load.s.c.h_2(), new com.bumptech.glide.load.s.c.g0(1)).R(R.drawable.img_thumbnail);
        } else {
            options = requestOptions.e0(new com.bumptech.glide.load.s.c.h_2(), new com.bumptech.glide.load.s.c.g0(1)).R(R.drawable.img_thumbnail);
        }
        g.d.a.c.t(context)
                .o(imgPath)
                .a((g.d.a.x.i_2) options)
                .s0(imageView);
    }

    public final void loadThumbnailFallback(Context context, String imgPath, ImageView imageView) {
        g.d.a.x.a_2 options;
        g.d.a.x.i_2 requestOptions = new g.d.a.x.i_2();
        // Builds the same request as loadThumbnailSmall.
        if (Build.VERSION.SDK_INT < 21) {
            options = requestOptions.e0(new com.bumptech.glide.load.s.c.h_2(), new com.bumptech.glide.load.s.c.g0(1)).R(R.drawable.img_thumbnail);
        } else {
            options = requestOptions.e0(new com.bumptech.glide.load.s.c.h_2(), new com.bumptech.glide.load.s.c.g0(1)).R(R.drawable.img_thumbnail);
        }
        g.d.a.c.t(context)
                .o(imgPath)
                .a((g.d.a.x.i_2) options)
                .s0(imageView);
    }


}
