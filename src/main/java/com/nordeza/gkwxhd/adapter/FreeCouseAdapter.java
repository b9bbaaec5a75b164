/*
 * Binds free-course items into item_home_adapter cells and resizes each cell at bind time so that
 * five fit across the screen.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class FreeCouseAdapter extends BaseQuickAdapter<HomePageBean.FreeCourseBean.DataBean, BaseViewHolder> {
    public FreeCouseAdapter(List<HomePageBean.FreeCourseBean.DataBean> data) {
        super(R.layout.item_home_adapter,data);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.FreeCourseBean.DataBean item) {
        // The cast assumes ll_item is the row's root view inside the RecyclerView; a root of
        // another type would throw ClassCastException.
        RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) helper.getView(R.id.ll_item).getLayoutParams();
        // The width is the screen width minus 120 px, split five ways with integer division; for
        // example, a 1080 px screen gives (1080 - 120) / 5 = 192 px per cell.
        layoutParams.width=((getContext().getResources().getDisplayMetrics().widthPixels-120)/5);
        // The params are set back on the view so the changed width triggers a new layout pass.
        helper.getView(R.id.ll_item).setLayoutParams(layoutParams);
        helper.setText(R.id.item_title,item.getName());
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),((ImageView)helper.getView(R.id.item_iv)));
    }
}
