/*
 * Binds related-course entries to the shared item_sub_dates row layout, filling in only the cover
 * and the name.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CourseBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class CourseAboutAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseAboutAdapter(List<CourseBean> data) {
        super(R.layout.item_sub_dates,data);
        // Taps on the row container l_item are delivered through the child click listener.
        addChildClickViewIds(R.id.l_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        GlideUtils.LoadImage(getContext(),item.getTitle_pic(),(ImageView) helper.getView(R.id.item_iv));
        helper.setText(R.id.item_title,item.getName());
        // The layout's count, price and old-price views are hidden on every bind, so this list
        // shows no pricing.
        helper.setVisible(R.id.item_num,false);
        helper.setVisible(R.id.item_price,false);
        helper.setVisible(R.id.item_oldprice,false);

    }
}
