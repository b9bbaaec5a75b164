/*
 * Keeps a single-selection list of categories. The first row starts highlighted because
 * selectedPosition is 0. The host calls changePosition when a row is tapped, and reads
 * getSelectedPosition to know the current choice. Highlighting is done with the container's
 * selected state, which convert sets for every row.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.FmCatsBean;

import java.util.List;

public class FMGroupListAdapter extends BaseQuickAdapter<FmCatsBean.DataBean, BaseViewHolder> {
    private int selectedPosition = 0;

    public FMGroupListAdapter(List<FmCatsBean.DataBean> data) {
        super(R.layout.item_subject, data);
        addChildClickViewIds(R.id.ll_subject_type);
    }

    public void changePosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed because both the previously selected row and the new one change
        // state.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, FmCatsBean.DataBean item) {
        helper.setText(R.id.tv_sub_name, item.getName());
        // The row's index comes from getItemPosition, and every other row is explicitly deselected
        // so recycled views drop an old highlight.
        if (getItemPosition(item) == selectedPosition) {
            helper.getView(R.id.ll_subject_type).setSelected(true);
        } else {
            helper.getView(R.id.ll_subject_type).setSelected(false);
        }
    }
}
