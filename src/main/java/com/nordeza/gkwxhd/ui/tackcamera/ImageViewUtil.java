package com.nordeza.gkwxhd.ui.tackcamera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * 计算需要放大图片在 ImageView或者ImageButton中显示的实际 bounding Rectangles大小
 */
public class ImageViewUtil {

    /**
     * 获取图片在ImageView中显示的实际图片大小
     *
     * @param bitmap        原始的bitmap
     * @param imageViewWith 放置ImageView组件的RelativeLayout容器大小
     * @return
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View imageViewWith) {
        // 原始图片的宽高
        int imageWidth = 0;
        int imageHeigth = 0;
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeigth = bitmap.getHeight();
        } else {
            // A missing bitmap gives null, not an empty rect, so callers must check.
            return null;
        }
        // 放置ImageView组件的RelativeLayout容器大小
        int viewWidth = imageViewWith.getWidth();
        int viewHeight = imageViewWith.getHeight();
        // A view not yet laid out reports 0×0, which yields Rect(0, 0, 0, 0).
        Rect rect = getBitmapRectCenterInsideHelper(imageWidth, imageHeigth, viewWidth, viewHeight);
        return rect;
    }

    /**
     * 获取Bitmap在ImageView中显示所占的大小
     *
     * @param imageWidth  原始图片宽度
     * @param imageHeigth 原始图片高度
     * @param viewWidth   RelativeLayout 宽度
     * @param viewHeight  RelativeLayout 高度
     * @return 在ImageView中显示的实际图片的大小(计算偏移量获取的Left, Right, Top, Bottom)
     */
    public static Rect getBitmapRectCenterInside(int imageWidth, int imageHeigth, int viewWidth, int viewHeight) {
        Rect rect = getBitmapRectCenterInsideHelper(imageWidth, imageHeigth, viewWidth, viewHeight);
        return rect;
    }

    /**
     * 获取Bitmap在ImageView中显示所占的大小
     *
     * @param imageWidth  原始图片宽度
     * @param imageHeigth 原始图片高度
     * @param viewWidth   RelativeLayout 宽度
     * @param viewHeight  RelativeLayout 高度
     * @return 在ImageView中显示的实际图片的大小(计算偏移量获取的Left, Right, Top, Bottom)
     */
    private static Rect getBitmapRectCenterInsideHelper(int imageWidth, int imageHeigth, int viewWidth, int viewHeight) {
        // Infinity marks a dimension that already fits. Only oversized dimensions get a real
        // scale, so images are shrunk, never enlarged.
        double widthScale = Double.POSITIVE_INFINITY;
        double heightScale = Double.POSITIVE_INFINITY;
        // 图片大于容器时才缩小
        if (viewWidth < imageWidth) {
            widthScale = viewWidth / (double) imageWidth;
        }
        if (viewHeight < imageHeigth) {
            heightScale = viewHeight / (double) imageHeigth;
        }
        double width;
        double height;
        // 计算显示的宽高
        if (widthScale == Double.POSITIVE_INFINITY && heightScale == Double.POSITIVE_INFINITY) {
            // don't scale up, original size
            width = imageWidth;
            height = imageHeigth;
        } else if (widthScale <= heightScale) {
            // The smaller scale wins so both sides fit, e.g. image 2000×1000 in view 1000×800
            // gives scales 0.5 and 0.8 and size 1000×500.
            width = viewWidth;
            height = imageHeigth * width / imageWidth;
        } else {
            height = viewHeight;
            width = imageWidth * height / imageHeigth;
        }
        // the cordination of start poin
        int startPointX = 0;
        int startPointY;
        // Exact double comparison works because width or height was assigned straight from the
        // view size. That axis starts at 0 and the other is centred, e.g. 1000×500 in 1000×800
        // starts at y = 150.
        if (width == viewWidth) {
            startPointY = (int) Math.round((viewHeight - height) / 2.0);
        } else if (height == viewHeight) {
            startPointX = (int) Math.round((viewWidth - width) / 2.0);
            startPointY = 0;
        } else {
            startPointX = (int) Math.round((viewWidth - width) / 2.0);
            startPointY = (int) Math.round((viewHeight - height) / 2.0);
        }

        // calc the right coordinate
        Rect p = new Rect(startPointX, startPointY, (int) Math.ceil(width) + startPointX, (int) Math.ceil(height) + startPointY);
        // Right and bottom use ceil, so a fractional width or height rounds up rather than down.
        return p;
    }

}
