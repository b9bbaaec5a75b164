/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager and paints divider bars into
 * those gaps, using the superclass's mDivider, leftRight and topBottom. getItemOffsets reserves
 * the gaps. In a vertical grid each item gets a left and a bottom gap, items in the first
 * positions also get a top gap, and items ending at the last span also get a right gap. onDraw
 * reads those reserved sizes back from the layout manager to place each bar. It draws a full-width
 * bar above rows after the first and a bar right of every item that does not end at the last span.
 * The horizontal branch mirrors this with the axes swapped.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int width, int height,int color) {
        super(width, height,color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The parent must use a GridLayoutManager; with any other manager this cast throws.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();

        // Nothing is drawn without a divider or while no children are attached.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }

        int SpanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) { //纵向
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(position);

                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());

                // a and b are half of what the decoration holds beyond the gap, computed in int
                // before widening. With a left decoration of 10 and leftRight 10, a = (10 + 1 -
                // 10) / 2 = 0, so the bar sits flush against the child.
                float a = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                float b = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                // True when the item's positions end within the first spanCount adapter positions,
                // which is the first row when every span size is 1. With 6 spans, position 4 gives
                // 5 <= 6 (true) and position 6 gives 7 (false).
                boolean isLastColumn = (position + spanSize <= layoutManager.getSpanCount());

                //非第一行的行首画上方分割线
                if (!isLastColumn && spanIndex == 0) {
                    // The bar spans the parent between the left decoration insets and fills the
                    // topBottom gap above the row, shifted up by b.
                    int startX = layoutManager.getLeftDecorationWidth(child);
                    int endX = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int startY = (int) (child.getTop() - b) - topBottom;
                    int endY = startY + topBottom;

                    mDivider.setBounds(startX, startY, endX, endY);
                    mDivider.draw(c);
                }

                //非最后一列画右边分割线
                boolean isBottom = (spanIndex + spanSize) == SpanCount;
                // Items whose span reaches the last column get no bar here; getItemOffsets gives
                // them an outer right gap.
                if (!isBottom) {
                    int startX = (int) (child.getRight() + a);
                    int endX = startX + leftRight;

                    int startY = child.getTop();
                    // Outside the first positions the bar is stretched up by b so it reaches into
                    // the gap above the row.
                    if (position + spanSize - 1 >= SpanCount) {
                        startY = (int) (child.getTop() - b);
                    }

                    int endY = (int) (child.getBottom() + b);

                    mDivider.setBounds(startX, startY, endX, endY);
                    mDivider.draw(c);
                }

            }
        } else {  //横向
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(position);

                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());

                // Mirrors the vertical case, using the right and top decoration sizes.
                float a = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float b = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                boolean isLastColumn = (position + spanSize <= layoutManager.getSpanCount());

                //非第一列的列首画左侧分割线
                if (!isLastColumn && spanIndex == 0) {
                    // The bar fills the leftRight gap before the child's column, shifted left by
                    // a.
                    int startX = (int) (child.getLeft() - a) - leftRight;
                    int endX = startX + leftRight;

                    int startY = layoutManager.getTopDecorationHeight(child);
                    int endY = parent.getHeight() - layoutManager.getTopDecorationHeight(child);

                    mDivider.setBounds(startX, startY, endX, endY);
                    mDivider.draw(c);
                }

                //非最后一行画底部分割线
                boolean isBottom = (spanIndex + spanSize) == SpanCount;
                if (!isBottom) {
                    int startX = child.getLeft();
                    // Outside the first positions the bar is stretched left by a, mirroring the
                    // vertical branch.
                    if (position + spanSize - 1 >= SpanCount) {
                        startX = (int) (child.getLeft() - a);
                    }

                    int endX = (int) (child.getRight() + a);

                    int startY = (int) (child.getBottom() + b);
                    int endY = startY + topBottom;

                    mDivider.setBounds(startX, startY, endX, endY);
                    mDivider.draw(c);
                }

            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int position = parent.getChildAdapterPosition(view); // item position

        int spanCount = layoutManager.getSpanCount();

        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            //第一行有顶部间距  child的真正的间距（包含spanSize）
            if (position + params.getSpanSize() - 1 < spanCount) {
                // Only items whose last covered position is below spanCount get a top gap. With 6
                // spans, position 5 of size 1 gives 5 < 6 and gets one; position 6 does not.
                outRect.top = topBottom;
            }

            //最后一列有右边距
            boolean isLast = (params.getSpanIndex() + params.getSpanSize() == layoutManager.getSpanCount());
            // Uses the span index and size from the layout params, so an item at index 4 with size
            // 2 of 6 spans counts as last.
            if (isLast) {
                outRect.right = leftRight;
            }

            // Every item gets a bottom and a left gap, so neighbours are separated by one gap, not
            // two.
            outRect.bottom = topBottom;// item bottom

            outRect.left = leftRight;// item left
        } else {
            // Horizontal mirror: a left gap for items in the first positions, a bottom gap at the
            // last span, and right and top gaps for every item.
            if (position + params.getSpanSize() - 1 < spanCount) {
                outRect.left = leftRight;
            }

            boolean isLast = (params.getSpanIndex() + params.getSpanSize() == layoutManager.getSpanCount());
            if (isLast) {
                outRect.bottom = topBottom;
            }

            outRect.right = leftRight;
            outRect.top = topBottom;
        }

    }
}
