// Stand-in for xUtils' DensityUtil (org.xutils:xutils is not served): dp to px by the screen's density.
package org.xutils.common.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
