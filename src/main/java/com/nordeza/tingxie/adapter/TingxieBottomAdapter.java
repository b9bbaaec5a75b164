/*
 * Shows a row of string labels, with the one at pos coloured #33A8FF and the others #333333; taps
 * on textItem come back as child clicks.
 */
package com.nordeza.tingxie.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.tingxie.R;

import java.util.List;

public class TingxieBottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Redraws every row even when the position is unchanged.
     */
    public void setPos(int s) {
        pos=s;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first label is highlighted before any setPos call.
     */
    private int pos;
    public TingxieBottomAdapter(List<String> list) {
        super(R.layout.item_tingxie_bottom, list);
        addChildClickViewIds(R.id.textItem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        if (pos==getItemPosition(s)){
            baseViewHolder.setTextColor(R.id.textItem, Color.parseColor("#33A8FF"));
        }else {
            baseViewHolder.setTextColor(R.id.textItem,Color.parseColor("#333333"));
        }
        baseViewHolder.setText(R.id.textItem,s);

    }
}
