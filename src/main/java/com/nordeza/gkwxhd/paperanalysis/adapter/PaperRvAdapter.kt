/*
 * Shows a list of image URLs, which both setters reduce to a single entry. Each bind hands the
 * row's views to InitListener and then loads the URL with Glide. When imageSize has positive
 * dimensions, the bitmap is decoded at that size into a custom target, which fills the image view
 * and passes the bitmap once to GlideListener. Otherwise Glide loads straight into the view.
 */
package com.nordeza.gkwxhd.paperanalysis.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.ImageSize

class PaperRvAdapter(val list: MutableList<String>, val listener: InitListener) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_rv_paper, list) {

    var imageSize: ImageSize? = null
    /**
     * These hold the views of the row bound most recently, and the sized target draws into
     * whatever ivPaper refers to when the bitmap arrives.
     */
    lateinit var flPaper: FrameLayout
    lateinit var ivPaper: ImageView

    var target: CustomTarget<Bitmap>? = null
    var resListener: GlideListener? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        flPaper = helper.getView(R.id.item_flPaper)
        ivPaper = helper.getView(R.id.item_ivPaper)
        listener.convert(ivPaper, flPaper)

        var options = Glide.with(ivPaper.context)
            .asBitmap()
            .load(item)
            .error(R.mipmap.nordeza)
            .placeholder(R.mipmap.nordeza)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Log.d("RvAdapter", "imageSize:${imageSize != null}")

        // Load into a sized target only when a valid size was requested
        imageSize?.apply {
            // A zero or negative side leaves target untouched, so no new sized target is built.
            if (width > 0 && height > 0) {
                Log.d("RvAdapter", "width:$width, height:$height")
                target = object : CustomTarget<Bitmap>(width, height) {

                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("RvAdapter", "onLoadCleared")
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        ivPaper.setImageBitmap(resource)
                        resListener?.resourceReady(resource)
                        Log.d("RvAdapter", "onResourceReady ${resListener == null}")
                        // Cleared after the first delivery, so the listener fires once per
                        // notifyOne call.
                        resListener = null
                    }
                }
            }
        }

        // The field keeps a target built by an earlier bind, so once one exists it takes
        // precedence over loading directly into ivPaper.
        target?.apply {
            options.into(this)
        }?:let {
            options.into(ivPaper)
        }
    }

    /**
     * Only replaces the data and makes no notify call, so the caller must trigger the rebind that
     * uses the new size and listener.
     */
    fun notifyOne(imageSize: ImageSize?, url: String, resListener: GlideListener? = null) {
        this.imageSize = imageSize
        this.resListener = resListener
        list.clear()
        list.add(url)
    }

    fun notifyImg(url: String) {
        list.clear()
        list.add(url)
    }

    interface InitListener {
        fun convert(ivPaper: ImageView, flPaper: FrameLayout)
    }

    interface GlideListener {
        fun resourceReady(resource: Bitmap)
    }
}
