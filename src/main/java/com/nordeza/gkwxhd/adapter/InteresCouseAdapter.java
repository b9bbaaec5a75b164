/*
 * Binds interesting-course items into item_home_adapter cells with a title and a cover image.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class InteresCouseAdapter extends BaseQuickAdapter<HomePageBean.InterestingCoursesBean, BaseViewHolder> {
    public InteresCouseAdapter(List<HomePageBean.InterestingCoursesBean> data) {
        // Uses the same cell layout as the free-course list, but the cell keeps the width the
        // layout gives it because nothing resizes ll_item here.
        super(R.layout.item_home_adapter,data);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.InterestingCoursesBean item) {
        helper.setText(R.id.item_title,item.getName());
        // GlideUtils loads title_pic into item_iv using the adapter's context.
        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),((ImageView)helper.getView(R.id.item_iv)));
    }

}
