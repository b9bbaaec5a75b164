/*
 * Binds each picture entity to a hot-picture row by loading its imgUrl into the image view with
 * Glide, showing a loading drawable until the image arrives.
 */
package com.nordeza.android.printer.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.PictureEntity

class HotPictureAdapter(
    data: MutableList<PictureEntity>
) : BaseQuickAdapter<PictureEntity, BaseViewHolder>(R.layout.item_hot_picture, data) {

    override fun convert(holder: BaseViewHolder, item: PictureEntity) {
        val ivPicture = holder.getView<ImageView>(R.id.ivPicture)

        // Fallback covers a null imgUrl and error covers a failed load; both show the same failed
        // drawable.
        val options = RequestOptions()
            .placeholder(R.drawable.icon_material_loading)
            .fallback(R.drawable.icon_material_load_failed)
            .error(R.drawable.icon_material_load_failed)

        Glide.with(context)
            .load(item.imgUrl)
            .placeholder(R.drawable.icon_material_loading)
            .apply(options)
            .into(ivPicture)

    }
}
