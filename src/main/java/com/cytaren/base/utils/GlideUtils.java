/*
 * Wraps Glide to load an image path or drawable resource into an ImageView. A fixed placeholder
 * shows while the image loads, and the same image is the error fallback. The overloads differ only
 * in which placeholder drawable they use and whether a RequestListener is attached to observe the
 * load outcome. Each call builds a fresh RequestOptions and hands it to the request through apply.
 */
package com.cytaren.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.cytaren.base.R;

public class GlideUtils {

    /**
     * Glide加载图片
     * @param cxt
     * @param ImagePath
     * @param intoImageView
     */
    public static void LoadImageMax(Context cxt, String ImagePath, ImageView intoImageView,RequestListener requestListener) {
        // The Max variants use R.drawable.nordeza; the listener lets the caller react to success or
        // failure.
        Glide.with(cxt)
                .load(ImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nordeza)
                        .error(R.drawable.nordeza))
                .listener(requestListener)
                .into(intoImageView);

    }

    /**
     * Uses the same nordeza placeholder and error image as the overload above, but attaches no
     * listener, so the caller gets no signal about success or failure.
     */
    public static void LoadImageMax(Context cxt, String ImagePath, ImageView intoImageView) {
        Glide.with(cxt)
                .load(ImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nordeza)
                        .error(R.drawable.nordeza))
                .into(intoImageView);

    }

    /**
     * The LoadImage variants use R.drawable.nordeza550 as both placeholder and error image.
     */
    public static void LoadImage(Context cxt, String ImagePath, ImageView intoImageView,RequestListener requestListener) {
        // Glide.with ties the request to the lifecycle of the given context, and into replaces any
        // request already bound to that view. So a reused view, as in a list, ends up showing the
        // newest image.
        Glide.with(cxt)
                .load(ImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nordeza550)
                        .error(R.drawable.nordeza550))
                .listener(requestListener)
                .into(intoImageView);
    }

    public static void LoadImage(Context cxt, String ImagePath, ImageView intoImageView) {
        Glide.with(cxt)
                .load(ImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nordeza550)
                        .error(R.drawable.nordeza550))
                .into(intoImageView);
    }

    /**
     * Takes a drawable resource id instead of a path, and load(int) resolves it from the app's
     * resources, with the same nordeza550 fallbacks.
     */
    public static void LoadImage(Context cxt, int ImagePath, ImageView intoImageView) {
        Glide.with(cxt)
                .load(ImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.nordeza550)
                        .error(R.drawable.nordeza550))
                .into(intoImageView);
    }

    /**
     * Uses the mipmap img_placeholder instead of the nordeza drawables.
     */
    public static void LoadCom(Context cxt, String ImagePath, ImageView intoImageView) {
        Glide.with(cxt)
                .load(ImagePath)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_placeholder)
                        .error(R.mipmap.img_placeholder))
                .into(intoImageView);
    }
}
