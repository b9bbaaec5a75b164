/*
 * Binds alarm time choices to rows showing the day text, with each row's selected state taken from
 * the item itself.
 */
package com.nordeza.gkwxhd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.AlarmTimeDate;

import java.util.List;

public class AlramAdapter  extends BaseQuickAdapter<AlarmTimeDate, BaseViewHolder> {
    public AlramAdapter(List<AlarmTimeDate> data) {
        super(R.layout.item_we_alarm_time, data);
        addChildClickViewIds(R.id.ll_item);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmTimeDate alarmTimeDate) {
        // The adapter keeps no position, so the caller moves the selection by changing isSelect on
        // the data and refreshing the list.
        baseViewHolder.getView(R.id.ll_item).setSelected(alarmTimeDate.isSelect());
        baseViewHolder.setText(R.id.tv_name, alarmTimeDate.getDay());
    }
}
