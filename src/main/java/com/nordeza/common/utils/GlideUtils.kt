/*
 * Hands the source, of whatever type Glide's load accepts, to a Glide request bound to the given
 * context.
 */
package com.nordeza.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Image loading through Glide.
 */
object GlideUtils {
    @JvmStatic
    fun LoadImage(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
