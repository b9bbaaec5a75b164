/*
 * Single-choice string list styled like the pop-up variant, marking the selected row in black with
 * a visible marker. Because clickId defaults to zero, it starts with position 0 selected.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

public class AggregateTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int clickId;

    public void setClickPosition(int clickId) {
        if (clickId == this.clickId) {
            return;
        }
        // Only stores the position; rows show the change the next time they are bound.
        this.clickId = clickId;
    }

    public AggregateTypeAdapter(List<String> data) {
        super(R.layout.item_aggregate_type, data);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

        TextView textView = baseViewHolder.getView(R.id.tv_subject_title);
        textView.setText(s);
        // The position comes from looking the string up in the data, so when strings repeat, each
        // copy gets the index of the first one.
        if (clickId == this.getItemPosition(s)) {
            textView.setTextColor(Color.parseColor("#000000"));
            baseViewHolder.getView(R.id.view_select).setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#969696"));
            baseViewHolder.getView(R.id.view_select).setVisibility(View.GONE);

        }
    }
}
