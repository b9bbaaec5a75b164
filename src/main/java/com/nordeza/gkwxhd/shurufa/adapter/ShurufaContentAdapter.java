/*
 * Binds text entries into rows and colours the row at index pos orange and every other row blue.
 * Empty entries get a placeholder image background instead of a transparent one. pos is public and
 * is changed through changePos, which also records lastPos, or reset to -1 by resume; both redraw
 * every row. Taps on text_content reach listeners as child clicks.
 */
package com.nordeza.gkwxhd.shurufa.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

public class ShurufaContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no row is highlighted, because no data index can equal it.
     */
    public int pos = -1;
    private int lastPos = -1;

    public ShurufaContentAdapter(@Nullable List<String> data) {
        super(R.layout.item_shufufa_content, data);
        addChildClickViewIds(R.id.text_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView text_content = (TextView) helper.getView(R.id.text_content);
        helper.setText(R.id.text_content, item);

        // Subtracting the header count turns the layout position into a data index, so headers
        // don't shift the highlight. For example, with one header, layout position 3 is compared
        // as index 2.
        if (pos == helper.getLayoutPosition() - getHeaderLayoutCount()) {
            text_content.setTextColor(Color.parseColor("#FF7F40"));
        } else {
            text_content.setTextColor(Color.parseColor("#33A8FF"));
        }
        // An empty string shows the placeholder image; any non-empty text sits on a transparent
        // background.
        if (item.isEmpty()) {
            text_content.setBackgroundResource(R.mipmap.iv_shurufa_content_empty_bg);
        } else {
            text_content.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void changePos(int pos) {
        this.pos = pos;
        this.lastPos = pos;
        notifyDataSetChanged();
    }

    public void resume() {
        this.pos = -1;
        notifyDataSetChanged();
    }
}
