// Stand-in for cv4j's CV4JImage (com.cv4j.core.datamodel): an image read from a Bitmap that can be turned grey in
// place and written back to a Bitmap.
package com.cv4j.core.datamodel;

import android.graphics.Bitmap;

public class CV4JImage {
    private final int mWidth;
    private final int mHeight;
    private ImageProcessor mProcessor;

    public CV4JImage(Bitmap bitmap) {
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        int[] argb = new int[mWidth * mHeight];
        bitmap.getPixels(argb, 0, mWidth, 0, 0, mWidth, mHeight);
        mProcessor = new ColorProcessor(argb);
    }

    /** Converts this image to 8-bit grey (ITU-R BT.601 luma) and returns it. */
    public CV4JImage convert2Gray() {
        if (mProcessor instanceof ColorProcessor) {
            int[] argb = ((ColorProcessor) mProcessor).argb;
            byte[] gray = new byte[argb.length];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                int r = (c >> 16) & 0xFF;
                int g = (c >> 8) & 0xFF;
                int b = c & 0xFF;
                gray[i] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
            }
            mProcessor = new ByteProcessor(this, gray, mWidth, mHeight);
        }
        return this;
    }

    public ImageProcessor getProcessor() {
        return mProcessor;
    }

    public Bitmap toBitmap(Bitmap.Config config) {
        int[] argb;
        if (mProcessor instanceof ByteProcessor) {
            byte[] gray = ((ByteProcessor) mProcessor).getGray();
            argb = new int[gray.length];
            for (int i = 0; i < gray.length; i++) {
                int v = gray[i] & 0xFF;
                argb[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
            }
        } else {
            argb = ((ColorProcessor) mProcessor).argb;
        }
        return Bitmap.createBitmap(argb, mWidth, mHeight, config);
    }

    private final class ColorProcessor implements ImageProcessor {
        final int[] argb;

        ColorProcessor(int[] argb) {
            this.argb = argb;
        }

        @Override
        public CV4JImage getImage() {
            return CV4JImage.this;
        }
    }
}
