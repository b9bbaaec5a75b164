/*
 * Lists course type tags and marks the tag at selectePosition by setting ll_subject_type selected;
 * changePosition moves the mark and redraws every row.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;

import java.util.List;

public class SubTypeAdapter extends BaseQuickAdapter<HomePageBean.SubjectBean.CourseTypeTagsBean, BaseViewHolder> {
    /**
     * 0 by default, so the first tag is marked until changePosition is called.
     */
    private int selectePosition = 0;

    public SubTypeAdapter(List<HomePageBean.SubjectBean.CourseTypeTagsBean> data) {
        super(R.layout.item_subject, data);
        addChildClickViewIds(R.id.ll_subject_type);
    }

    /**
     * Redraws all rows on every call, even when the position hasn't changed; a position outside
     * the list leaves no row marked.
     */
    public void changePosition(int position) {
        this.selectePosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.SubjectBean.CourseTypeTagsBean item) {
        helper.setText(R.id.tv_sub_name, item.getName());
        if (getItemPosition(item) == selectePosition) {
            helper.getView(R.id.ll_subject_type).setSelected(true);
        } else {
            helper.getView(R.id.ll_subject_type).setSelected(false);
        }
    }
}
