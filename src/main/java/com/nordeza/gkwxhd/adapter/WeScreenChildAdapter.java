/*
 * Lists filter options with a title and a check mark that only the option at selectedPosition
 * shows. The caller sets that position at construction and moves it with changePosition, and taps
 * on l_item come back as child clicks.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.WhyBean;

import java.util.List;

public class WeScreenChildAdapter extends BaseQuickAdapter<WhyBean, BaseViewHolder> {
    /**
     * No default: the caller picks the first selection, and a value outside the list shows no
     * check mark.
     */
    private int selectedPosition;
    public WeScreenChildAdapter(List<WhyBean> list,int selectedPosition) {
        super(R.layout.item_screen_child, list);
        this.selectedPosition=selectedPosition;
        addChildClickViewIds(R.id.l_item);
    }

    public void changePosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WhyBean item) {
        helper.setText(R.id.tv_title,item.getName());

        // Both branches set the check mark, so a recycled row drops a stale one.
        if (getItemPosition(item)==selectedPosition){
            helper.setVisible(R.id.iv_selected,true);
        }else {
            helper.setVisible(R.id.iv_selected,false);
        }
    }
}
