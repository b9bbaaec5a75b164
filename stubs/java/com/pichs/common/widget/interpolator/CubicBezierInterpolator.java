// Stand-in for the xwidget view library's CubicBezierInterpolator (com.pichs.common.widget.interpolator): timing
// along the cubic Bezier curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2).
package com.pichs.common.widget.interpolator;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class CubicBezierInterpolator implements Interpolator {
    private final PathInterpolator mCurve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        mCurve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}
