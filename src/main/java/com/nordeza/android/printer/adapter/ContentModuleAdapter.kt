/*
 * Binds each module entity to a row: the name goes to the text view, and the icon, when present,
 * is loaded with Glide into the background image view.
 */
package com.nordeza.android.printer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.ModuleEntity

/**
 * module adapter
 */
class ContentModuleAdapter(
    data: MutableList<ModuleEntity>
) : BaseQuickAdapter<ModuleEntity, BaseViewHolder>(R.layout.item_content_module, data) {

    override fun convert(holder: BaseViewHolder, item: ModuleEntity) {

        val ivModuleBg = holder.getView<ImageView>(R.id.ivModuleBg)
        val tvName = holder.getView<TextView>(R.id.tvName)
        // The name is set on every bind, so a recycled row never keeps an earlier item's text.
        tvName.text = item.name


        // Placeholder, fallback and error are all the same content-item drawable, so the loading,
        // null and failed states look identical.
        val options = RequestOptions()
            .placeholder(R.drawable.icon_printer_content_item)
            .fallback(R.drawable.icon_printer_content_item)
            .error(R.drawable.icon_printer_content_item)
        // A null icon starts no Glide request, so any earlier request on the recycled view is
        // cleared and the item drawable is shown.
        if (item.icon != null) {
            Glide.with(context).load(item.icon)
                .placeholder(R.drawable.icon_printer_content_item)
                .apply(options)
                .into(ivModuleBg)
        } else {
            Glide.with(context).clear(ivModuleBg)
            ivModuleBg.setImageResource(R.drawable.icon_printer_content_item)
        }


    }
}
