/*
 * Turns a list of scenario sentences from the phonogram data into rows of the item_phonogram3
 * layout; convert puts each sentence's English text into the row's name view.
 */
package com.norvono.gkenglishhear.adapter;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 音标情景句子适配器
 */
public class Phonogram4Adapter extends BaseQuickAdapter<PhonogramBean.ExerciseGetSymbolInfoBean.SentBean, BaseViewHolder> {

    public Phonogram4Adapter(List<PhonogramBean.ExerciseGetSymbolInfoBean.SentBean> data) {
        // The given list becomes the adapter's data through BaseQuickAdapter.
        super(R.layout.item_phonogram3, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PhonogramBean.ExerciseGetSymbolInfoBean.SentBean bean) {
        // Each row shows only the sentence's English text.
        baseViewHolder.setText(R.id.text_name, bean.getEn());
    }
}
