/*
 * Lists the options of one filter group and marks the single option chosen through setPos as
 * selected, with white text.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CuotibenFilterBean;

import java.util.List;

public class WrongToppicTwoAdapter extends BaseQuickAdapter<CuotibenFilterBean.DataBean.FilterOptionsBean.OptionsBean, BaseViewHolder> {

    /**
     * -1 means no option is chosen.
     */
    private int pos = -1;
    public WrongToppicTwoAdapter(List<CuotibenFilterBean.DataBean.FilterOptionsBean.OptionsBean> data) {
        super(R.layout.layout_wrong_item_rv, data);
        // Taps on the name go to the child-click listener, which the group adapter uses to select
        // the option.
        addChildClickViewIds(R.id.tv_name);
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CuotibenFilterBean.DataBean.FilterOptionsBean.OptionsBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
        TextView tvName = helper.getView(R.id.tv_name);
        // Both states are written on every bind because views are recycled; a reused chip would
        // otherwise keep white text or its selected state.
        if (pos == getItemPosition(bean)) {
            tvName.setSelected(true);
            tvName.setTextColor(Color.WHITE);
        } else {
            tvName.setSelected(false);
            tvName.setTextColor(Color.BLACK);
        }
    }
}
