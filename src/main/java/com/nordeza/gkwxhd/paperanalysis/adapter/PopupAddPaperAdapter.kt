/*
 * Lists the pages added to a paper, keeping one empty entry at the end as the slot for adding
 * another page until maxSize pages exist. Rows with a url show the rounded image and a remove
 * button, while the empty slot shows a default icon. Clicks on the image and the remove button go
 * out as child clicks, and the host answers them through addSingleData and removeData.
 */
package com.nordeza.gkwxhd.paperanalysis.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.AddPaperData
import com.nordeza.gkwxhd.paperanalysis.utils.dp2px

class PopupAddPaperAdapter(val list: MutableList<AddPaperData>, val maxSize:Int) :
    BaseQuickAdapter<AddPaperData, BaseViewHolder>(R.layout.item_paper_page, list) {
    init {
        addChildClickViewIds(R.id.itemFrameRemove)
        addChildClickViewIds(R.id.itemImage)
    }
    override fun convert(helper: BaseViewHolder, item: AddPaperData) {
        val imageView = helper.getView<ImageView>(R.id.itemImage)
        // Only url decides the look here, so an entry holding only img_base64 shows the default
        // icon.
        if (!item.url.isNullOrEmpty()){
            Glide.with(imageView.context).load(item.url)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            10F.dp2px.toInt()
                        )
                    )
                )
                .into(imageView)
            helper.getView<FrameLayout>(R.id.itemFrameRemove).visibility=View.VISIBLE
        }else{
            helper.getView<FrameLayout>(R.id.itemFrameRemove).visibility=View.GONE
            Glide.with(imageView.context).load(R.mipmap.icon_paper_page).into(imageView)
        }
    }

    fun refresh(data: List<AddPaperData>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun loadMore(data: List<AddPaperData>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Overwrites the last entry, so the list must not be empty. With maxSize 3, adding B to [A,
     * empty] gives [A, B, empty], and adding C then gives [A, B, C] with no new slot.
     */
    fun addSingleData(str: AddPaperData){
        list[list.size-1]=str
        if (list.size<maxSize){
            list.add(AddPaperData("",""))
        }
        notifyDataSetChanged()
    }
    fun removeData(pos:Int){
        list.removeAt(pos)
        // Keep a single empty placeholder entry at the end of the list
        if (list.isNotEmpty()) {
            // An empty last entry is already the slot. Otherwise, as after removing from a full
            // list, one is appended: removing A from [A, B, C] gives [B, C, empty].
            if (list.last().url.isNullOrEmpty() && list.last().img_base64.isNullOrEmpty()) {
            }else{
                list.add(AddPaperData("",""))
            }
        }else{
            list.add(AddPaperData("",""))
        }
        notifyDataSetChanged()
    }
}
