/*
 * Binds course list rows with a cover, name, view count and price. A purchased course (power 1)
 * shows a purchased label instead of a price. Any other course shows a struck-through original
 * price only when that price is higher than the marked price. While ApiConfig.hideNoRoleCourse is
 * set, both price views stay hidden.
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
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class SubDateAdapter extends BaseQuickAdapter<CourseListBean.Data.DataBean, BaseViewHolder> implements LoadMoreModule {

    public SubDateAdapter(List<CourseListBean.Data.DataBean> list) {
        super(R.layout.item_sub_dates, list);
        addChildClickViewIds(R.id.l_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.Data.DataBean item) {


        GlideUtils.LoadImage(getContext(), item.getTitle_pic(), helper.getView(R.id.item_iv));
        helper.setText(R.id.item_title, item.getName());
        helper.setText(R.id.item_num, item.getViews() + "人学过");
        //隐藏收费内容
        helper.setText(R.id.item_price, "￥"+item.getMarked_price());
        // Nothing later in this method makes these views visible again while the flag is set:
        // later steps only change the price text, or set the old price's visibility to false or to
        // !hideNoRoleCourse.
        if (ApiConfig.hideNoRoleCourse){
            helper.setVisible(R.id.item_price, false);
            helper.setVisible(R.id.item_oldprice, false);
        }
        // Power 1 shows the purchased label 已购 in the price view and hides the original price.
        if (1 == item.getPower()) {
            helper.setText(R.id.item_price, "已购");
            helper.setVisible(R.id.item_oldprice, false);
        } else {
            helper.setText(R.id.item_price, "￥"+item.getMarked_price());
            //原价高于现价时设置划线原价
            if (Double.valueOf(item.getOld_price()) > Double.valueOf(item.getMarked_price())) {
                helper.setVisible(R.id.item_oldprice, !ApiConfig.hideNoRoleCourse);
                helper.setText(R.id.item_oldprice, "￥"+item.getOld_price());
                TextView oldTextview=helper.getView(R.id.item_oldprice);
                // setFlags replaces every other paint flag on this TextView with the
                // strike-through flag alone.
                oldTextview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                helper.setVisible(R.id.item_oldprice, false);
            }
        }
    }
}
