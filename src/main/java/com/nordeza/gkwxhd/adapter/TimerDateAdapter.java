/*
 * Lists review times: an entry with an empty name hides item_view and blanks the time text, and
 * any other entry shows item_view with its name as the time.
 */
package com.nordeza.gkwxhd.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.WhyBean;

import java.util.List;

public class TimerDateAdapter extends BaseQuickAdapter<WhyBean, BaseViewHolder> {
    public TimerDateAdapter(List<WhyBean> list) {
        super(R.layout.item_review_time, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WhyBean item) {
        // TextUtils.isEmpty treats null and "" alike, and the text is cleared so a recycled row
        // doesn't show an earlier time.
        if (TextUtils.isEmpty(item.getName())) {
            helper.getView(R.id.item_view).setVisibility(View.GONE);
            helper.setText(R.id.item_time, "");
        } else {
            helper.getView(R.id.item_view).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_time, item.getName());
        }
    }
}
