package com.allenex.cv.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds doubles to a number of decimals, half up.
 */
public class DoubleTool {

    public static double format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
