/*
 * Binds login-device rows with device name, phone model, last login time behind a fixed label, and
 * system version; no child views are registered for clicks.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.EquipmentBean;

import java.util.List;

/**
 * 登陆设备列表
 */
public class EquipmentAdapter extends BaseQuickAdapter<EquipmentBean.DevicesBean, BaseViewHolder> {
    public EquipmentAdapter(List<EquipmentBean.DevicesBean> data) {
        super(R.layout.item_equiment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentBean.DevicesBean item) {
        helper.setText(R.id.item_tv_title, item.getDev_name());
        helper.setText(R.id.item_tv_model, item.getPhone_model());
        // The label and time are concatenated into one string, so a null time appears as the text
        // "null".
        helper.setText(R.id.item_tv_time, "最后登录的时间:" + item.getLast_login_time());
        helper.setText(R.id.item_tv_version, item.getSystem_version());
    }
}
