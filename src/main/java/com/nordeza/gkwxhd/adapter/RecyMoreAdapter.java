/*
 * Binds courses in a load-more list of item_recy_more rows, showing the cover image, the name and
 * the view count. Clicks on l_item reach the adapter's child-click listener.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class RecyMoreAdapter extends BaseQuickAdapter<CourseListBean.Data.DataBean, BaseViewHolder> implements LoadMoreModule {
    public RecyMoreAdapter(List<CourseListBean.Data.DataBean> data) {
        super(R.layout.item_recy_more, data);
        addChildClickViewIds(R.id.l_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.Data.DataBean item) {
        GlideUtils.LoadImage(getContext(), item.getTitle_pic(), helper.getView(R.id.item_iv));
        // setText returns the holder, so the two calls chain. The view count is joined to the
        // "人学过" suffix, so 25 views shows as "25人学过".
        helper.setText(R.id.item_title,item.getName()).setText(R.id.tv_study_num, item.getViews() + "人学过");
    }
}
