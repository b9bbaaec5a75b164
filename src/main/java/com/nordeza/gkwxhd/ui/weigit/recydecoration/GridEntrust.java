/*
 * Reserves gaps around the items of a RecyclerView laid out by a GridLayoutManager and paints the
 * inherited mDivider into them. getItemOffsets sizes the gaps from leftRight and topBottom, and
 * onDraw paints lines in those gaps. Both methods branch on orientation: in a horizontal grid the
 * roles of rows and columns swap. Each method casts the layout manager, so it works only when the
 * RecyclerView uses a GridLayoutManager.
 */
package com.nordeza.gkwxhd.ui.weigit.recydecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridEntrust extends SpacesItemDecorationEntrust {

    /**
     * leftRight is the horizontal gap and topBottom the vertical gap in pixels; mColor is passed
     * to the superclass unchanged.
     */
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }


    /**
     * 画底色（分割线）
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup SpanSizeLookup = layoutManager.getSpanSizeLookup();
        // Nothing is painted when there is no divider or no laid-out child.
        if (mDivider == null || layoutManager.getChildCount() == 0) return;
        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();
        int orientation = layoutManager.getOrientation();

        if (orientation == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = SpanSizeLookup.getSpanSize(position);
                int spanIndex = SpanSizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
                // dl is half of what the left decoration exceeds leftRight by, computed in int
                // arithmetic before widening; for example, a decoration of 10 and leftRight of 8
                // give (10 + 1 - 8) / 2 = 1.
                float dl = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float dt = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                // Matches a row-start item outside the first row and draws one full-width line
                // above that row; for example, with spanCount 3, position 3 at span 0 gives 3 + 1
                // <= 3, which is false, so a line is drawn.
                if (!(position + spanSize <= layoutManager.getSpanCount()) && spanIndex == 0) {
                    //画上方横线
                    int left = layoutManager.getLeftDecorationWidth(child);
                    // Insets the right end by the left decoration width, so the line is symmetric
                    // with its left end.
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - dt) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
                // Every item except the last one in its row gets a vertical line on its right;
                // with spanCount 3, span index 1 gives 1 + 1 = 2 and draws, and span index 2 gives
                // 3 and skips.
                if (!(spanIndex + spanSize == spanCount)) {
                    //画右侧竖线
                    int left = (int) (child.getRight() + dl);
                    int right = left + leftRight;
                    // Beyond the first row the line starts dt above the child, reaching up into
                    // the horizontal gap; in the first row it starts at the child's top.
                    int w = position + spanSize - 1 >= spanCount ? (int) (child.getTop() - dt) : child.getTop();
                    int top = w;
                    int bottom = (int) (child.getBottom() + dt);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = SpanSizeLookup.getSpanSize(position);
                int spanIndex = SpanSizeLookup.getSpanIndex(position, layoutManager.getSpanCount());
                float dr = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float db = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                // Mirrors the vertical case: an item at span 0 outside the first column draws a
                // full-height line to its left.
                if (!(position + spanSize <= layoutManager.getSpanCount()) && spanIndex == 0) {
                    //画左侧竖线
                    int left = (int) (child.getLeft() - dr) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getTopDecorationHeight(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
                if (!(spanIndex + spanSize == spanCount)) {
                    //画底部线
                    int right = (int) (child.getRight() + dr);
                    // Outside the first column the line is extended left by dr, into the vertical
                    // gap before it.
                    int left = position + spanSize - 1 >= spanCount ? (int) (child.getLeft() - dr) : child.getLeft();
                    int top = (int) (child.getBottom() + db);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        }
    }

    /**
     * 设置间距
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        //当前item在RecyclerView中的位置，与adapter中的位置实际上是相同的
        int position = parent.getChildAdapterPosition(view);
        //列数
        int spanCount = layoutManager.getSpanCount();
        int orientation = layoutManager.getOrientation();

        //垂直排列时
        if (orientation == GridLayoutManager.VERTICAL) {
            //如果是第一排，上面加间距
            if (position + layoutParams.getSpanSize() - 1 < spanCount) {
                outRect.top = topBottom;
            }

            //如果是最后一列，右边加间距
            if (layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount) {
                outRect.right = leftRight;
            }
            // Every item gets a bottom and a left gap, so neighbours are separated by one gap
            // rather than two.
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            //如果是第一列，左边加间距
            if (position + layoutParams.getSpanSize() - 1 < spanCount) {
                outRect.left = leftRight;
            }
            //如果是最后一排，下面加间距
            if (layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }

}
