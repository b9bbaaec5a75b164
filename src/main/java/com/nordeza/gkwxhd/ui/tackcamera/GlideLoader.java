/*
 * Implements the image picker's loader with Glide: grid thumbnails are centre-cropped to fill
 * their ImageView, previews load the picture as it is, and clearing empties Glide's memory cache.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xzh.imagepicker.utils.ImageLoader;

/** Draws the image picker's pictures with Glide. */
public class GlideLoader implements ImageLoader {

    private final Context context;

    public GlideLoader(Context context) {
        // The application context ties Glide requests to the app rather than to one screen's
        // lifecycle.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(context).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(context).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(context).clearMemory();
    }
}
