// Stand-in for the printer vendor's ProGuarded OpenCV 3 Utils (org.opencv.android): copies pixels between a Bitmap
// and a Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    public static void a(Bitmap bitmap, Mat mat) {
        a(bitmap, mat, false);
    }

    /**
     * The unPremultiply flag is ignored here, unlike OpenCV's bitmapToMat, which honours it.
     */
    public static void a(Bitmap bitmap, Mat mat, boolean unPremultiply) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        mat.cols = w;
        mat.rows = h;
        mat.data = pixels;
    }

    public static void a(Mat mat, Bitmap bitmap) {
        int w = Math.min(mat.a(), bitmap.getWidth());
        int h = Math.min(mat.f(), bitmap.getHeight());
        if (w > 0 && h > 0) {
            bitmap.setPixels(mat.data, 0, mat.a(), 0, 0, w, h);
        }
    }
}
