// Stand-in for cv4j's ByteProcessor (com.cv4j.core.datamodel): an 8-bit grey image, one byte per pixel.
package com.cv4j.core.datamodel;

public class ByteProcessor implements ImageProcessor {
    private final CV4JImage mImage;
    private final int mWidth;
    private final int mHeight;
    private final byte[] mGray;

    ByteProcessor(CV4JImage image, byte[] gray, int width, int height) {
        mImage = image;
        mGray = gray;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public CV4JImage getImage() {
        return mImage;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public byte[] getGray() {
        return mGray;
    }
}
