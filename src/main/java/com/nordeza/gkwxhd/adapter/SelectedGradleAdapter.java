/*
 * Lists grade subjects and marks one row as selected, tracking it by position in selectedPosition.
 * chengePosition moves the mark and redraws the list. convert then sets ll_item selected only
 * where the item's position equals the stored one.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.GradeBean;

import java.util.List;

public class SelectedGradleAdapter extends BaseQuickAdapter<GradeBean.SubjectsBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until chengePosition is called.
     */
    private int selectedPosition = 0;

    public SelectedGradleAdapter(List<GradeBean.SubjectsBean> data) {
        super(R.layout.item_selected_gradle, data);
        addChildClickViewIds(R.id.ll_item);
    }


    public void chengePosition(int position) {
        // Returning early on an unchanged position avoids a full redraw when the same row is
        // tapped again.
        if (position == selectedPosition) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeBean.SubjectsBean item) {
        if (getItemPosition(item) == selectedPosition) {
            helper.getView(R.id.ll_item).setSelected(true);
        } else {
            helper.getView(R.id.ll_item).setSelected(false);
        }
        helper.setText(R.id.tv_gradle, item.getName());
    }

}
