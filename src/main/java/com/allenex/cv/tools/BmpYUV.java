/*
 * Turns camera YUV frames into upright bitmaps and bitmaps back into NV21. yuv2Bmp reads the
 * frame's JSON, decodes the frame through ImageUtils.byteToBitmap, then mirrors and rotates it
 * with a matrix. getYUVByBitmap goes the other way with integer BT.601 formulas, and clamp keeps
 * each result within a byte.
 */
package com.allenex.cv.tools;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;

import com.brabevio.book.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera YUV frames to upright bitmaps and back. A frame's description is the JSON the loaders
 * build: dataType (1 NV21, 2 I420), inputImgWidth, inputImgHeight, rotateAngle, isMirror.
 */
public class BmpYUV {

    public static Bitmap yuv2Bmp(byte[] yuv, String format) {
        try {
            JSONObject json = new JSONObject(format);
            int width = json.getInt("inputImgWidth");
            int height = json.getInt("inputImgHeight");
            // A dataType of 1 means NV21; any other value is decoded as I420.
            Bitmap bitmap = ImageUtils.byteToBitmap(yuv, json.optInt("dataType") == 1 ? ImageFormat.NV21 : ImageFormat.YUV_420_888, width, height);
            Matrix matrix = new Matrix();
            if (json.optInt("isMirror") == 1) {
                // The scale is added before the rotation, so the mirror is applied first.
                matrix.postScale(-1, 1);
            }
            matrix.postRotate(json.optInt("rotateAngle"));
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (JSONException e) {
            // If the JSON lacks a width or height, the result is null instead of an exception.
            return null;
        }
    }

    /** NV21 of the bitmap (BT.601), its width and height rounded down to even. */
    public static byte[] getYUVByBitmap(Bitmap bitmap) {
        // Each 2x2 block shares one chroma pair, so a 101x75 bitmap is encoded as 100x74.
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Chroma starts after the Y plane, and V (the 112r term) is written before U, as NV21
        // orders them.
        int uv = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                nv21[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma is taken from the top-left pixel of each block, not averaged.
                if (j % 2 == 0 && i % 2 == 0) {
                    nv21[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
