package com.nordeza.gkwxhd.handwritten.constant;

/** Pen width the handwriting views draw with; the width pickers set it. */
public class StrokeWidthConstant {
    public static float LAST_PEN_STROKE_SIZE = 6f;
}
