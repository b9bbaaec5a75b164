// Stand-in for the xwidget view library's XInterpolators (com.pichs.common.widget.interpolator): shared
// interpolator instances.
package com.pichs.common.widget.interpolator;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class XInterpolators {
    public static final Interpolator linear = new LinearInterpolator();
    public static final Interpolator decelerate = new DecelerateInterpolator();
    public static final Interpolator accelerate = new AccelerateInterpolator();
    public static final Interpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
    public static final Interpolator anticipateOvershoot = new AnticipateOvershootInterpolator();
    public static final Interpolator bounce = new BounceInterpolator();

    private XInterpolators() {
    }

    public static CubicBezierInterpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return new CubicBezierInterpolator(x1, y1, x2, y2);
    }
}
