/*
 * Shows each color string as a swatch background and marks one row with the viewSelect overlay.
 * The marked index is held in selectPos, which starts at 0 so the first swatch is marked before
 * any call. setSelectPos changes it and redraws every row; taps on viewColor reach listeners as
 * child clicks.
 */
package com.nordeza.gkwxhd.shurufa.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

public class ParseColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPos = 0;

    public ParseColorAdapter(@Nullable List<String> data) {
        super(R.layout.item_prase_color, data);
        addChildClickViewIds(R.id.viewColor);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Each item must be a string Color.parseColor accepts, such as "#RRGGBB"; any other string
        // makes binding throw.
        helper.getView(R.id.viewColor).setBackgroundColor(Color.parseColor(item));
        // The row is matched by its item's position in the data, not by the holder's layout
        // position.
        if (selectPos == getItemPosition(item)) {
            helper.getView(R.id.viewSelect).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewSelect).setVisibility(View.GONE);
        }
    }
}
