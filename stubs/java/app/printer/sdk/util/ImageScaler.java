/*
 * Stand-in for the printer vendor's image scaler (app.printer.sdk.util): scales a picture to a percentage of
 * its size.
 */
package app.printer.sdk.util;

import android.graphics.Bitmap;

public final class ImageScaler {
    private ImageScaler() {
    }

    public static Bitmap scale(Bitmap bitmap, int percent) {
        int width = Math.max(1, bitmap.getWidth() * percent / 100);
        int height = Math.max(1, bitmap.getHeight() * percent / 100);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
