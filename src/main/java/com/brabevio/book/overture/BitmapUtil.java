/*
 * Turns I420 frames of the book camera into upright JPEG bytes for a listener. Both public paths
 * go through upright, which decodes the frame and then mirrors and rotates it, and through
 * bitmap2Bytes for the JPEG. saveYuvTpJpg also writes a JPEG at imgQuality to the path before
 * reporting. On success the listener gets onImageData and then onSuccess; on failure it gets
 * onFiled alone.
 */
package com.brabevio.book.overture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.brabevio.book.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns the I420 frames of the book camera into upright JPEG pictures.
 */
public class BitmapUtil {

    /**
     * All three are called on the caller's thread, before the static method returns.
     */
    public interface OnSaveImgListener {
        void onSuccess(String log);

        void onFiled(String log);

        void onImageData(byte[] bytes);
    }

    /**
     * Quality is the JPEG quality, 0 to 100.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Rotates and mirrors the frame; the listener gets the JPEG at smallImgQuality. */
    public static void rotateYuv(byte[] i420, int width, int height, boolean mirror, int rotation, int imgQuality,
                                 int smallImgQuality, OnSaveImgListener listener) {
        Bitmap bitmap = upright(i420, width, height, mirror, rotation);
        if (bitmap == null) {
            listener.onFiled("frame could not be decoded");
            return;
        }
        // The image bytes come before onSuccess, so a listener can treat onSuccess as the end of
        // the frame.
        listener.onImageData(bitmap2Bytes(bitmap, smallImgQuality));
        listener.onSuccess("rotated " + rotation);
    }

    /** As rotateYuv, and keeps the JPEG at imgQuality in path first. */
    public static void saveYuvTpJpg(String path, byte[] i420, int width, int height, boolean mirror, int rotation,
                                    int imgQuality, int smallImgQuality, OnSaveImgListener listener) {
        Bitmap bitmap = upright(i420, width, height, mirror, rotation);
        if (bitmap == null) {
            listener.onFiled("frame could not be decoded");
            return;
        }
        // If the file cannot be written, onFiled gets the exception message, and the listener gets
        // neither bytes nor success.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bitmap2Bytes(bitmap, imgQuality));
        } catch (IOException e) {
            listener.onFiled(e.getMessage());
            return;
        }
        listener.onImageData(bitmap2Bytes(bitmap, smallImgQuality));
        listener.onSuccess(path);
    }

    private static Bitmap upright(byte[] i420, int width, int height, boolean mirror, int rotation) {
        // Format 0 is not ImageFormat.NV21, so byteToBitmap treats the data as I420 and converts
        // it first.
        Bitmap bitmap = ImageUtils.byteToBitmap(i420, 0, width, height);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        // The whole frame goes through the matrix with filtering on.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
