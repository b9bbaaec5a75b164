/*
 * Reserves gaps around the items of a StaggeredGridLayoutManager list using the inherited
 * leftRight and topBottom. onDraw paints nothing, so only the spacing applies. getItemOffsets
 * follows the grid rules, but treats a full-span item as spanning every column and every other
 * item as spanning one.
 */
package com.nordeza.gkwxhd.ui.weigit.recydecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    public StaggeredGridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    /**
     * 画底色（分割线）
     */
    @Override
    void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * 设置间距
     */
    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Throws ClassCastException if the RecyclerView uses a different layout manager.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        //当前item在RecyclerView中的位置，与adapter中的位置实际上是相同的
        int position = parent.getChildAdapterPosition(view);
        //列数
        int spanCount = layoutManager.getSpanCount();
        //占满整行的item按列数计，否则占一列
        int SpanSize = layoutParams.isFullSpan() ? layoutManager.getSpanCount() : 1;
        int orientation = layoutManager.getOrientation();

        //垂直排列时
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            //如果是第一排，上面加间距
            if (position + SpanSize - 1 < spanCount && layoutParams.getSpanIndex() == position) {
                outRect.top = topBottom;
            }

            //如果是最后一列，右边加间距
            if (layoutParams.getSpanIndex() + SpanSize == spanCount) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            //如果是第一列，左边加间距
            if (position + SpanSize - 1 < spanCount) {
                outRect.left = leftRight;
            }
            //如果是最后一排，下面加间距
            if (layoutParams.getSpanIndex() + SpanSize == spanCount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }

}
