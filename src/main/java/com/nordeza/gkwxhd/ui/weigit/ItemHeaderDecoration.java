/*
 * After the list draws, paints a 32 dp light bar across the top of the RecyclerView. The bar shows
 * the province of the item at the first child's adapter position, so the label changes as the list
 * scrolls. Each time that position differs from the last one reported, it is passed to the check
 * listener.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.entity.CityBean;
import com.nordeza.gkwxhd.listener.CheckListener;

import java.util.List;

/**
 * Keeps the version name (the province of the first visible course) pinned over the course grid,
 * and tells the check listener which course is at the top when that changes.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private List<CityBean> data;
    private CheckListener checkListener;
    private final Paint bar = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    /**
     * Starts at -1, so the first drawn position is reported once a listener is set; it changes
     * only when a report is made.
     */
    private int lastTop = -1;

    public ItemHeaderDecoration(Context context, List<CityBean> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (32 * density);
        bar.setColor(Color.parseColor("#F5F5F5"));
        text.setColor(Color.parseColor("#212121"));
        text.setTextSize(14 * density);
    }

    public void setData(List<CityBean> data) {
        this.data = data;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0 || data == null) return;
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first);
        // Skipped while the adapter position is unknown, e.g. NO_POSITION (-1) for a child being
        // removed, or when data no longer reaches that far after setData.
        if (pos < 0 || pos >= data.size()) return;
        c.drawRect(parent.getPaddingLeft(), 0, parent.getWidth() - parent.getPaddingRight(), height, bar);
        // At density 2 the bar is 64 px, so the text starts about 21 px in from the left padding
        // with its baseline 44.8 px down.
        c.drawText(data.get(pos).getProvince(), parent.getPaddingLeft() + height / 3f, height * 0.7f, text);
        if (pos != lastTop && checkListener != null) {
            lastTop = pos;
            checkListener.check(pos, false);
        }
    }
}
