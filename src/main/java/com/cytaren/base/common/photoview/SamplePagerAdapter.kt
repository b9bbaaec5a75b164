package com.cytaren.base.common.photoview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.cytaren.base.entity.PhotoBean
import java.io.File

/**
 * One page per photo of the list (the caller's live list, so notifyDataSetChanged after a removal
 * rebuilds the pages). Local files are decoded from disk each time a page is built, so a photo
 * rewritten in place shows its new content; other addresses load through Glide. A video address
 * shows a play button that hands the item and its address to the video click listener.
 * [bitmap] is what the current page shows.
 */
class SamplePagerAdapter(private val list: MutableList<PhotoBean>) : PagerAdapter() {

    private var videoClickListener: ((PhotoBean, String) -> Unit)? = null
    private var current: ImageView? = null

    val bitmap: Bitmap?
        get() = (current?.drawable as? BitmapDrawable)?.bitmap

    fun setVideoClickListener(listener: (item: PhotoBean, url: String) -> Unit) {
        videoClickListener = listener
    }

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = list[position]
        val page = FrameLayout(container.context)
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        page.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val file = File(item.url)
        if (file.isFile) {
            image.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        } else {
            Glide.with(container.context).load(item.url).into(image)
        }
        if (isVideo(item.url)) {
            val play = ImageView(container.context)
            play.setImageResource(android.R.drawable.ic_media_play)
            play.setOnClickListener { videoClickListener?.invoke(item, item.url) }
            page.addView(play, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        page.tag = image
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        current = (`object` as View).tag as? ImageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // Every page is rebuilt on notifyDataSetChanged, after a removal or a rotation.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    private fun isVideo(url: String): Boolean {
        val lower = url.substringBefore('?').lowercase()
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv") || lower.endsWith(".webm")
    }
}
