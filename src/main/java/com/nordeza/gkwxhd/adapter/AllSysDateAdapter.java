/*
 * Binds paged system-course entries to rows with a cover, name, learner count and price, and
 * supports load-more paging through LoadMoreModule. Bought courses show a bought label instead of
 * a price. A struck-through original price appears only when it exceeds the current price.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class AllSysDateAdapter extends BaseQuickAdapter<CourseSysBean.DataBean, BaseViewHolder> implements LoadMoreModule {


    public AllSysDateAdapter(List<CourseSysBean.DataBean> data) {
        super(R.layout.item_sub_dates, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseSysBean.DataBean courseBean) {
        GlideUtils.LoadImage(getContext(), courseBean.getTitle_pic(),
                ((ImageView) baseViewHolder.getView(R.id.item_iv)));
        baseViewHolder.setText(R.id.item_title, courseBean.getName());
        baseViewHolder.setText(R.id.item_num, courseBean.getViews() + "人学过");
        baseViewHolder.setText(R.id.item_price, "￥" + courseBean.getMarked_price());
        // When hideNoRoleCourse is set, both price views are hidden. The later branches change
        // their text but never make the current price visible again.
        if (ApiConfig.hideNoRoleCourse) {
            baseViewHolder.setVisible(R.id.item_price, false);
            baseViewHolder.setVisible(R.id.item_oldprice, false);
        }
        if (1 == courseBean.getPower()) {
            baseViewHolder.setText(R.id.item_price, "已购");
            baseViewHolder.setVisible(R.id.item_oldprice, false);
        } else {
            baseViewHolder.setText(R.id.item_price, "￥" + courseBean.getMarked_price());

            // Prices are compared as numbers: old 199 with marked 99 shows "￥199" struck through,
            // while equal prices hide the old price.
            if (Double.valueOf(courseBean.getOld_price()) > Double.valueOf(courseBean.getMarked_price())) {
                baseViewHolder.setVisible(R.id.item_oldprice, !ApiConfig.hideNoRoleCourse);
                baseViewHolder.setText(R.id.item_oldprice, "￥" + courseBean.getOld_price());
                ((TextView) baseViewHolder.getView(R.id.item_oldprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                baseViewHolder.setVisible(R.id.item_oldprice, false);
            }
        }
    }
}
