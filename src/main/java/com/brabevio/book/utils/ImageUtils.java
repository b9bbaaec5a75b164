/*
 * Moves camera frames between Image, YUV byte layouts and bitmaps. getDataFromImage packs a
 * YUV_420_888 image into I420 or NV21 bytes, and i420ToNv21 reorders I420 chroma. byteToBitmap
 * decodes NV21 by compressing it to JPEG and decoding that.
 */
package com.brabevio.book.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Frames of the camera as bytes and bitmaps.
 */
public class ImageUtils {
    /**
     * These are values for getDataFromImage's colorFormat, not ImageFormat constants.
     */
    public static final int COLOR_FormatI420 = 1;
    public static final int COLOR_FormatNV21 = 2;

    /**
     * The YUV_420_888 image as one buffer: I420 (Y, U, V planes) or NV21 (Y, then V and U
     * interleaved). Null for other image formats.
     */
    public static byte[] getDataFromImage(Image image, int colorFormat) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] data = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        for (int i = 0; i < 3; i++) {
            // Chroma planes are half size in each dimension, and the buffer size assumes both
            // dimensions are even.
            int w = i == 0 ? width : width / 2;
            int h = i == 0 ? height : height / 2;
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    // Absolute reads with row and pixel stride skip row padding and step over
                    // interleaved chroma, without moving the buffer's position.
                    byte value = buffer.get(row * rowStride + col * pixelStride);
                    int index = row * w + col;
                    if (i == 0) {
                        data[index] = value;
                    } else if (colorFormat == COLOR_FormatI420) {
                        // Plane 1 (U) comes before plane 2 (V): for a 4x2 image, Y takes bytes 0
                        // to 7, U bytes 8 and 9, and V bytes 10 and 11.
                        data[width * height + (i - 1) * w * h + index] = value;
                    } else {
                        // NV21 puts V first, so U goes to the odd offsets and V to the even ones.
                        data[width * height + index * 2 + (i == 1 ? 1 : 0)] = value;
                    }
                }
            }
        }
        return data;
    }

    /** A preview frame (NV21, or I420 for YUV_420_888) as a bitmap. */
    public static Bitmap byteToBitmap(byte[] data, int format, int width, int height) {
        // Any format other than NV21 is taken as I420.
        byte[] nv21 = format == ImageFormat.NV21 ? data : i420ToNv21(data, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame goes through a JPEG at quality 100, because YuvImage can only compress.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static byte[] i420ToNv21(byte[] i420, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        byte[] nv21 = new byte[ySize * 3 / 2];
        System.arraycopy(i420, 0, nv21, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            // In I420, V follows the U plane at ySize plus a quarter; NV21 puts it first in each
            // pair.
            nv21[ySize + i * 2] = i420[ySize + quarter + i];
            nv21[ySize + i * 2 + 1] = i420[ySize + i];
        }
        return nv21;
    }
}
