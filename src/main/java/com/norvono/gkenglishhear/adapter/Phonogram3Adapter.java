/*
 * Lists the situational phrases of a phonetic symbol, showing each phrase's English text in an
 * item_phonogram3 row.
 */
package com.norvono.gkenglishhear.adapter;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 音标情景短语适配器
 */
public class Phonogram3Adapter extends BaseQuickAdapter<PhonogramBean.ExerciseGetSymbolInfoBean.PhraseBean, BaseViewHolder> {

    public Phonogram3Adapter(List<PhonogramBean.ExerciseGetSymbolInfoBean.PhraseBean> data) {
        // Rows come straight from the given list, in its order.
        super(R.layout.item_phonogram3,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PhonogramBean.ExerciseGetSymbolInfoBean.PhraseBean bean) {
        baseViewHolder.setText(R.id.text_name,bean.getEn());
    }
}
