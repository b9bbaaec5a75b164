/*
 * Binds each translation row by putting the original content into tv_content and the translation,
 * prefixed with "译：", into tv_desc.
 */
package com.nordeza.gkwxhd.recite

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.recite.bean.PoetryTranslation

class ChinesePoetryTranslationAdapter(layoutResId: Int, list: ArrayList<PoetryTranslation>) :
    BaseQuickAdapter<PoetryTranslation, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: PoetryTranslation) {
        val tv_yuanwen: TextView = helper.getView(R.id.tv_content)
        val tv_yiwen = helper.getView(R.id.tv_desc) as TextView

        tv_yuanwen.text = item.content
        // Only the translation gets a prefix; the original text is shown exactly as it appears in
        // the bean.
        tv_yiwen.text = "译：" + item.translate
    }

}
