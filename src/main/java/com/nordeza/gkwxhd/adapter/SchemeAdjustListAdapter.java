/*
 * Shows each scheme as a named label that is coloured green when the scheme is supported and red
 * when it isn't; taps on the label come back as child clicks.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.SchemeAdjustBean;

import java.util.List;

public class SchemeAdjustListAdapter extends BaseQuickAdapter<SchemeAdjustBean.Scheme, BaseViewHolder> {
    public SchemeAdjustListAdapter(List<SchemeAdjustBean.Scheme> list) {
        super(R.layout.layout_scheme_test_item, list);
        addChildClickViewIds(R.id.tv_funtion);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchemeAdjustBean.Scheme item) {
        helper.setText(R.id.tv_funtion, item.name);


        // Both branches set a background, so a recycled row never keeps the colour of the scheme
        // it showed before.
        if (item.isSupport) {
            helper.setBackgroundResource(R.id.tv_funtion, R.drawable.bg_scheme_green);
        } else {
            helper.setBackgroundResource(R.id.tv_funtion, R.drawable.bg_scheme_red);
        }
    }
}
