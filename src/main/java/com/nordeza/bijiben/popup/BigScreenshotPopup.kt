/*
 * A centred popup with a horizontally scrolling list of images, each loaded by Glide from one
 * string in urlList. The init block supplies the layout; onViewCreated then wires the list and the
 * close icon.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R
import com.nordeza.common.clickhelper.FastClickHelper
import razerdp.basepopup.BasePopupWindow

/**
 * Shows the page's attached screenshots at full width, one after another.
 */
class BigScreenshotPopup(context: Context, private val urlList: List<String>) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_big_screenshot)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        popupGravity = Gravity.CENTER
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler_screenshot)
        // Horizontal and not reversed, so the images run left to right in urlList order.
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter needs a mutable list, so urlList is copied; later changes to urlList do not
        // reach the adapter.
        recycler.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_big_screenshot, urlList.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // Each string is loaded straight into the row's image view; Glide.with(context)
                // ties the request to the popup's context.
                Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.image_screenshot))
            }
        }
        // The close icon only dismisses the popup.
        FastClickHelper.clicks(contentView.findViewById<ImageView>(R.id.iv_close)) { dismiss() }
    }
}
