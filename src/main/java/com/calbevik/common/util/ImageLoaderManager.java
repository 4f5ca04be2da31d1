/*
 * Static Glide shortcuts that load an image into an ImageView, either plainly from a URL or
 * cropped to a circle from a URL or a drawable resource ID.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class ImageLoaderManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops to a centered circle, so non-square images lose their edges.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
