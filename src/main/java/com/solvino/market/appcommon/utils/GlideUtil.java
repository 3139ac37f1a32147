/*
 * Wraps Glide calls that load an image into an ImageView, with the res drawable used both while
 * loading and on failure. The round and circular variants both go through showRounded, which loads
 * a Bitmap and wraps it in a RoundedBitmapDrawable before setting it on the view.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading through Glide: a default image while loading and on failure, and round or
 * circular variants.
 */
public class GlideUtil {

    private GlideUtil() {
    }

    public static void loadGif(Context context, ImageView imageView, int res) {
        // asGif makes Glide load the resource as an animated GIF.
        Glide.with(context).load(res).asGif().into(imageView);
    }

    public static void showWithDefaultImg(Context context, ImageView imageView, String url, int res) {
        Glide.with(context).load(url).placeholder(res).error(res).into(imageView);
    }

    public static void showWithDefaultImgWidthCircle(Context context, ImageView imageView, String url, int res) {
        // The radius is 0 here because showRounded sets a corner radius only when the drawable is
        // not circular.
        showRounded(context, imageView, url, res, 0, true);
    }

    /**
     * radius is in dp.
     */
    public static void showWithDefaultImgWithRound(Context context, ImageView imageView, String url, int res, int radius) {
        // dp becomes px: at density 2, a radius of 8 gives (int)(8 * 2 + 0.5) = 16 px.
        showRounded(context, imageView, url, res, DeviceUtils.dp2px(radius), false);
    }

    private static void showRounded(final Context context, ImageView imageView, String url, int res,
                                    final float radius, final boolean circular) {
        // asBitmap makes Glide hand a Bitmap to setResource, which the RoundedBitmapDrawable
        // needs; the placeholder and error images are set without rounding.
        Glide.with(context).load(url).asBitmap().placeholder(res).error(res).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCircular(circular);
                if (!circular) {
                    drawable.setCornerRadius(radius);
                }
                view.setImageDrawable(drawable);
            }
        });
    }
}
