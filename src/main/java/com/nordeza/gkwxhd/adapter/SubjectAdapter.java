/*
 * Lists subjects in item_subject rows and marks the subject at selectePosition by setting
 * ll_subject_type selected; changePosition moves the mark and redraws the list.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<HomePageBean.SubjectBean, BaseViewHolder> {
    /**
     * Index of the marked subject, 0 by default, so the first subject starts selected.
     */
    private int selectePosition = 0;

    public SubjectAdapter(List<HomePageBean.SubjectBean> list) {
        super(R.layout.item_subject, list);
        addChildClickViewIds(R.id.ll_subject_type);
    }

    /**
     * Every call redraws all rows; a position outside the list clears the mark from every row.
     */
    public void changePosition(int position) {
        this.selectePosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.SubjectBean item) {
        helper.setText(R.id.tv_sub_name, item.getName());
        if (getItemPosition(item) == selectePosition) {
            helper.getView(R.id.ll_subject_type).setSelected(true);
        } else {
            helper.getView(R.id.ll_subject_type).setSelected(false);
        }
    }
}
