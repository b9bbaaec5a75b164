package com.nordeza.gkwxhd.ui.tackcamera;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for StaggeredGridLayoutManager only; any other layout manager fails the cast. Each item
 * gets a left and bottom gap, plus a top gap in the first row and a right gap in the last column,
 * so outer edges match inner gaps.
 */
public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    public StaggeredGridEntrust(int leftRight, int topBottom,int mColor) {
        super(leftRight, topBottom,mColor);
    }



    @Override
    void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent
                .getLayoutManager();

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                .getLayoutParams();
        final int childAdapterPosition = parent
                .getChildAdapterPosition(view);

        //获取总的列数
        final int spanCount = layoutManager.getSpanCount();

        int spanSize;

        //FullSpan占用的列数为所有列数
        if (layoutParams.isFullSpan()) {
            spanSize = layoutManager.getSpanCount();
        } else {//非FullSpan的情况占用1列
            spanSize = 1;
        }


        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) { //竖直
            // Worked example with 3 spans: positions 0 to 2 count as the first row while each
            // sits in the span of its own index. A full-span item at position 0 also counts, since
            // 0 + 3 - 1 = 2 < 3 and it sits in span 0; the items after it start at span 0 again.
            if (childAdapterPosition + spanSize - 1 < spanCount
                    && layoutParams.getSpanIndex() == childAdapterPosition) {//第一行

                rect.top = topBottom;
            }

            //最后一列
            if (layoutParams.getSpanIndex() + spanSize == spanCount) {
                rect.right = leftRight;
            }

            rect.bottom = topBottom;
            rect.left = leftRight;

        } else { //水平

            // Horizontal lists swap the roles: the first column gets the left gap and the last row
            // gets the bottom gap.
            if (childAdapterPosition + spanSize - 1 < spanCount) {
                rect.left = leftRight;
            }

            //最后一行
            if (layoutParams.getSpanIndex() + spanSize == spanCount) {
                rect.bottom = topBottom;
            }
            rect.right = leftRight;
            rect.top = topBottom;

        }
    }

    @Override
    void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

    }
}
