/*
 * Binds grow-course list entries into rows using the same item layout as the family list: a title
 * picture, name and view count. It supports load-more paging through LoadMoreModule and registers
 * the row container for child clicks, so the host screen handles taps by that id.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.FmGrowCouseListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class FMGroupDateAdapter extends BaseQuickAdapter<FmGrowCouseListBean.CoursesBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public FMGroupDateAdapter(List<FmGrowCouseListBean.CoursesBean.DataBean> data) {
        super(R.layout.item_fm_group, data);
        addChildClickViewIds(R.id.l_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FmGrowCouseListBean.CoursesBean.DataBean item) {
        GlideUtils.LoadImage(getContext(), item.getTitle_pic(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName()).setText(R.id.tv_play_point, item.getViews());
    }
}
