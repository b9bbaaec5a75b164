/*
 * Binds each study-card entry to an item_we_card_study row, showing its number, its amount as a
 * price and its manual text.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CardManagerBean;

import java.util.List;

public class CardStudyAdapter extends BaseQuickAdapter<CardManagerBean.VipCardBean,BaseViewHolder> {
    public CardStudyAdapter(List<CardManagerBean.VipCardBean> data) {
        super(R.layout.item_we_card_study,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardManagerBean.VipCardBean item) {

        helper.setText(R.id.tv_name,item.getNumber());
        // The amount is wrapped with a currency sign and unit, so an amount of 30 shows as "￥30元".
        helper.setText(R.id.tv_space,"￥"+item.getAmount()+"元");
        helper.setText(R.id.tv_time,item.getManual());

    }
}
