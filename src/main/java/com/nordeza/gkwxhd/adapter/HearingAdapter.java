/*
 * Lists dictation entries, showing either pinyin or hanzi according to a public flag. Each row's
 * background comes from one of three drawables, chosen by selection and by the item's played
 * state.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CourseDictationBean;

import java.util.List;

public class HearingAdapter extends BaseQuickAdapter<CourseDictationBean, BaseViewHolder> {

    /**
     * The flag is read only in convert, so after a caller flips it the rows change only when they
     * are rebound.
     */
    public boolean isPinYin=true;

    /**
     * -1 matches no row, so no item is drawn as selected while the field holds it.
     */
    private int selectedPosition=-1;

    public HearingAdapter(List<CourseDictationBean> data) {
        super(R.layout.item_hearing_dictation,data);
        addChildClickViewIds(R.id.item_ll);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDictationBean item) {
        if(isPinYin){
            helper.setText(R.id.item_title,item.getPinyin());
        }else{
            helper.setText(R.id.item_title,item.getHanzi());
        }
        // Selection takes priority over the played state; only rows that are not selected fall
        // through to the played or not-played background.
        if(selectedPosition==getItemPosition(item)){
            helper.getView(R.id.item_ll).setBackgroundResource(R.drawable.gray_round_white_3);
        }else{
            if(item.isPlay()){
                helper.getView(R.id.item_ll).setBackgroundResource(R.drawable.gray_round_white_2);
            }else{
                helper.getView(R.id.item_ll).setBackgroundResource(R.drawable.gray_round_white_1);
            }
        }
    }
}
