/*
 * Lists the usage entries of a phonetic symbol, binding each entry's name to one item_phonogram1
 * row.
 */
package com.norvono.gkenglishhear.adapter;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 音标用途适配器adapter
 */
public class Phonogram1Adapter extends BaseQuickAdapter<PhonogramBean.ExerciseGetSymbolInfoBean.ProBean, BaseViewHolder> {

    public Phonogram1Adapter(List<PhonogramBean.ExerciseGetSymbolInfoBean.ProBean> data) {
        // The base adapter draws one row per entry, in list order.
        super(R.layout.item_phonogram1,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PhonogramBean.ExerciseGetSymbolInfoBean.ProBean bean) {
        baseViewHolder.setText(R.id.text_name,bean.getName());
    }
}
