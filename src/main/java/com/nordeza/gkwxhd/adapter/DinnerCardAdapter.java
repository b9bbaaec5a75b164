/*
 * Binds course cards into rows with a cover image, name, remaining days and expiry text. The row
 * container is registered for child clicks, so the host screen handles taps through the adapter's
 * child-click listener.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.RecordCourseCardBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class DinnerCardAdapter extends BaseQuickAdapter<RecordCourseCardBean.CardsBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public DinnerCardAdapter(List<RecordCourseCardBean.CardsBean.DataBean> data) {
        super(R.layout.item_we_live_dowload, data);
        addChildClickViewIds(R.id.l_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCourseCardBean.CardsBean.DataBean item) {
        GlideUtils.LoadImage(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getName());
        // The day count is inserted into a fixed phrase; e.g. getDay() of 7 yields the phrase with
        // "7" between its two parts.
        helper.setText(R.id.un_time, "离到期还有"+item.getDay()+"天");
        helper.setText(R.id.tv_type, item.getExpiration_time());

    }
}
