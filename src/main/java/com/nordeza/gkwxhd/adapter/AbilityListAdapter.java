/*
 * Binds each ability-evaluation item to a row that shows only its drawable, and registers the
 * picture as a child click target so the host can react to taps on it.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.AbilityEvaBean;

import java.util.List;

public class AbilityListAdapter extends BaseQuickAdapter<AbilityEvaBean, BaseViewHolder> {
    public AbilityListAdapter(List<AbilityEvaBean> data) {
        super(R.layout.layout_ablity_test_item, data);
        addChildClickViewIds(R.id.iv_pic);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AbilityEvaBean aggregateBean) {
        ImageView imgView = baseViewHolder.getView(R.id.iv_pic);
        imgView.setImageDrawable(aggregateBean.drawable);
    }
}
