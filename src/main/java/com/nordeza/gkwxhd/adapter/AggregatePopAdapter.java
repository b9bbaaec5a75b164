/*
 * Single-choice list of strings: the chosen row is drawn in black with its marker visible, and
 * every other row in grey with the marker gone. The host picks the row through setClickPosition,
 * which redraws the list.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

public class AggregatePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is highlighted until the host selects a row.
     */
    private int clickId = -1;


    public AggregatePopAdapter(List<String> data){
        super(R.layout.item_aggregate_pop,data);
        addChildClickViewIds(R.id.ll_item);
    }
    public void setClickPosition(int clickId) {
        // Returning early on an unchanged position avoids redrawing every row for a no-op.
        if (clickId == this.clickId) {
            return;
        }
        this.clickId = clickId;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

        TextView textView = baseViewHolder.getView(R.id.tv_subject_title);
        textView.setText(s);
        if (clickId == this.getItemPosition(s)) {
            textView.setTextColor(Color.parseColor("#000000"));
            baseViewHolder.getView(R.id.view_select).setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(Color.parseColor("#969696"));
            baseViewHolder.getView(R.id.view_select).setVisibility(View.GONE);

        }
    }
}
