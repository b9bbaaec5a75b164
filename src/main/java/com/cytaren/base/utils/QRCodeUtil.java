/*
 * Encodes text as a QR code matrix with zxing's QRCodeWriter and copies it pixel by pixel into an
 * ARGB bitmap; the one-argument form uses 400 by 400 pixels.
 */
package com.cytaren.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes (black on white) with zxing.
 */
public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content) {
        return createQRCodeBitmap(content, 400, 400);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Null or empty content and non-positive sizes give null without encoding; an encoding
        // failure also gives null.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // UTF-8 lets non-ASCII text encode correctly, and the quiet zone is one module wide
            // instead of the wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 400, module (x 5, y 2) is pixel 805, which
                    // matches the stride of width passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
