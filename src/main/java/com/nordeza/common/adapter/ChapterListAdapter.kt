/*
 * Binds each item by its type: a SelectChaptersModel shows its sub-chapter name and keeps the
 * report label only when submitStatus is 1, while any other item shows its toString() with the
 * label hidden. The adapter holds a mutable copy of the given list.
 */
package com.nordeza.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.R
import com.nordeza.common.draw.bean.SelectChaptersModel

/**
 * Chapters to choose from: plain names, or chapter models whose report link shows once submitted.
 */
class ChapterListAdapter<T>(data: List<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_chapter_list, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: T) {
        if (item is SelectChaptersModel) {
            holder.setText(R.id.tvChapter, item.subChapterName)
            holder.setGone(R.id.tvReporter, item.submitStatus != 1)
        } else {
            holder.setText(R.id.tvChapter, item.toString())
            holder.setGone(R.id.tvReporter, true)
        }
    }
}
