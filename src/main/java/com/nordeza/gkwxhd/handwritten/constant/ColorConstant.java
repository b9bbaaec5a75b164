package com.nordeza.gkwxhd.handwritten.constant;

/** Colours the handwriting views draw with; the palettes set them. */
public class ColorConstant {
    /** Colour of the eraser; a fully transparent one clears the strokes under it. */
    public static String COLOR_NORMAL_CLEAR = "#FFFFFF";
    public static String LAST_COLOR_PEN = "#000000";
    public static String CURRENT_STROKE_COLOR = "#000000";
}
