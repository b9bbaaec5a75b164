/*
 * Gathers the x or y values from nested stroke lists of points to find their range. It then uses
 * both ranges to remap every point into a 300 by 300 grid, with a 15-unit margin below each
 * minimum. The data is logged as JSON before and after the remapping.
 */
package com.nordeza.gkwxhd.bbbpen.util;

import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointUtils {


    /**
     * 获取x点集合的最小值和最大值。
     * pos: [0,1]; 0:x，1：y
     */
    public static List<Float> getMinMaxValue(int pos, List<List<List<Float>>> listList) {

        // Any pos above 1 yields null; a negative pos reaches get(-1) and throws.
        if (pos > 1)
            return null;
        List<Float> mFloats = new ArrayList<>();
        for (int i = 0; i < listList.size(); i++)
            for (int j = 0; j < listList.get(i).size(); j++) {
                mFloats.add(listList.get(i).get(j).get(pos));
            }
        // An empty input leaves both at 0, so the result is [0, 0]; for points (3,7) and (1,9)
        // with pos 0 it is [1, 3].
        float min = 0;
        float max = 0;

        // the first value sets the starting min and max
        for (int i = 0; i < mFloats.size(); i++) {
            if (i != 0)
                min = Math.min(min, mFloats.get(i));
            else
                min = mFloats.get(i);

            if (i != 0)
                max = Math.max(max, mFloats.get(i));
            else
                max = mFloats.get(i);
        }
        List<Float> mMinMax = new ArrayList<>();
        mMinMax.add(min);
        mMinMax.add(max);


        return mMinMax;
    }


    public static List<List<List<Float>>> convertPointsInStandardCoordinate(List<List<List<Float>>> mAllPointsFlow) {
        LogUtil.w("转移前json:\n" + GsonUtils.toJson(mAllPointsFlow));

        List<Float> x_min_max = getMinMaxValue(0, mAllPointsFlow);
        List<Float> y_min_max = getMinMaxValue(1, mAllPointsFlow);


        LogUtil.w("x_min_max:\n" + GsonUtils.toJson(x_min_max));
        LogUtil.w("y_min_max:\n" + GsonUtils.toJson(y_min_max));


        Map<String, Float> mPoint0 = new HashMap<>();

        mPoint0.put("x", x_min_max.get(0) - 15);
        mPoint0.put("y", y_min_max.get(0) - 15);

        // Each axis adds 15 to its range, matching the 15 subtracted from the origin, so the
        // largest value maps to exactly 300; the floor of 25 keeps a narrow or single-point axis
        // from giving a tiny divisor.
        float origWidth = Math.max(25, (x_min_max.get(1) - x_min_max.get(0) + 15));
        float origHeight = Math.max(25, (y_min_max.get(1) - y_min_max.get(0) + 15));
        float origSize = Math.max(origWidth, origHeight);

        LogUtil.w("origWidth:" + origWidth);
        LogUtil.w("origHeight:" + origHeight);
        int size = 300;

        List<List<List<Float>>> mMoveStastrokes = new ArrayList<>();

        // scale every point into a size x size box relative to the shifted origin
        for (int i = 0; i < mAllPointsFlow.size(); i++) {

            List<List<Float>> mEveryStastrokeMove = new ArrayList<>();

            for (int j = 0; j < mAllPointsFlow.get(i).size(); j++) {

                List<Float> mXY = new ArrayList<>();
                // The axes scale independently, so the aspect ratio is not kept; for example, x
                // from 10 to 110 gives origin -5 and width 115, so x=10 maps to
                // round(300*15/115)=39 and x=110 maps to 300.
                float moveX = Math.round(size * (mAllPointsFlow.get(i).get(j).get(0) - mPoint0.get("x")) / origWidth);

                float moveY = Math.round(size * (mAllPointsFlow.get(i).get(j).get(1) - mPoint0.get("y")) / origHeight);

                mXY.add(moveX);
                mXY.add(moveY);
                mEveryStastrokeMove.add(mXY);
            }
            mMoveStastrokes.add(mEveryStastrokeMove);

        }

        LogUtil.w("转移后json:\n" + GsonUtils.toJson(mMoveStastrokes));

        return mMoveStastrokes;
    }
}
