package com.nordeza.common.imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide behind a builder: ImageLoader.with().load(url)...into(imageView). The request is built
 * when into() is called, from the ImageView's context.
 */
object ImageLoader {

    fun with(): Request = Request()

    class Request {
        private var model: Any? = null
        private var gif = false
        private var options = RequestOptions()

        fun load(model: Any?) = apply { this.model = model }

        fun asGif() = apply { gif = true }

        fun centerCrop() = apply { options = options.centerCrop() }

        fun placeholder(@DrawableRes resId: Int) = apply { options = options.placeholder(resId) }

        fun error(@DrawableRes resId: Int) = apply { options = options.error(resId) }

        fun skipMemoryCache(skip: Boolean) = apply { options = options.skipMemoryCache(skip) }

        /**
         * -1 keeps the image out of the disk cache; any other value lets Glide choose.
         */
        fun diskCacheStrategy(strategy: Int) = apply {
            options = options.diskCacheStrategy(
                if (strategy == -1) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC
            )
        }

        fun into(imageView: ImageView) {
            val manager = Glide.with(imageView)
            if (gif) {
                manager.asGif().load(model).apply(options).into(imageView)
            } else {
                manager.load(model).apply(options).into(imageView)
            }
        }
    }
}
