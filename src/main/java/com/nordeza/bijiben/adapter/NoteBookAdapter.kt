/*
 * Binds each MyAiPenPaper to an item_note_book_rv row showing its title, last-used time, purpose
 * text, an optional linked-record label and a cover image. Taps on the link, edit, open and share
 * views go to the adapter's child click listener, so the host tells them apart by view id.
 */
package com.nordeza.bijiben.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R
import com.nordeza.common.entity.MyAiPenPaper
import com.nordeza.common.utils.ViewUtil

class NoteBookAdapter(val mContext: Context,data: MutableList<MyAiPenPaper>): BaseQuickAdapter<MyAiPenPaper, BaseViewHolder>(R.layout.item_note_book_rv, data) {

    init {
        addChildClickViewIds(R.id.item_link, R.id.item_edit, R.id.item_open, R.id.item_share)
    }

    override fun convert(helper: BaseViewHolder, item: MyAiPenPaper) {
        helper.setText(R.id.item_title,item.title ?: "")
        helper.setText(R.id.item_time,"上次使用："+item.updatedAt)
        // A null remark shows the fallback text "待补充" after the purpose label.
        helper.setText(R.id.item_use,"用途："+(item.remark?:"待补充"))
        helper.setText(R.id.item_link,item.recordLink?.name ?: "")
        // The link label is visible only when a recordLink exists.
        helper.setVisible(R.id.item_link,item.recordLink != null)

        ViewUtil.onTouchClick(helper.getView(R.id.item_edit))
        ViewUtil.onTouchClick(helper.getView(R.id.item_open),0)
        ViewUtil.onTouchClick(helper.getView(R.id.item_share),0)
        ViewUtil.onTouchClick(helper.getView(R.id.item_link),0)

        Glide.with(mContext)
            .load(item.cover ?: "")
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(helper.getView<ImageView>(R.id.item_img))
    }
}
