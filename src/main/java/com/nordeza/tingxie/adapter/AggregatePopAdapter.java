/*
 * Lists strings in a selectable popup. The one row whose position equals clickId is drawn in black
 * with its view_select marker shown, and the rest are greyed. Taps on ll_item are reported as
 * child clicks.
 */
package com.nordeza.tingxie.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.tingxie.R;

import java.util.List;

public class AggregatePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is highlighted.
     */
    private int clickId = -1;

    public AggregatePopAdapter(List<String> datas) {
        super(R.layout.item_aggregate_pop, datas);
        addChildClickViewIds(R.id.ll_item);
    }

    public void setClickPosition(int position) {
        // Setting the same position again skips the full redraw.
        if (position != clickId) {
            clickId = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView titleTv = helper.getView(R.id.tv_subject_title);
        titleTv.setText(item);
        // getItemPosition finds the item by equality, so with duplicate strings only the first
        // copy can ever match clickId.
        if (clickId == getItemPosition(item)) {
            titleTv.setTextColor(Color.parseColor("#000000"));
            helper.getView(R.id.view_select).setVisibility(View.VISIBLE);
        } else {
            titleTv.setTextColor(Color.parseColor("#969696"));
            helper.getView(R.id.view_select).setVisibility(View.GONE);
        }
    }
}
