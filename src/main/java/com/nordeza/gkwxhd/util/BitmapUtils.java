package com.nordeza.gkwxhd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Pictures to bytes and back, and pictures fetched from an address or a file. */
public class BitmapUtils {

    public static Bitmap bytes2Bimap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** JPEG bytes of the picture, the quality lowered step by step until they fit in maxBytes. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 0);
        return out.toByteArray();
    }

    /** The picture at the address, scaled by the factor; null when it can't be had. */
    public static Bitmap netPicToBmp(String url, float scale) {
        Bitmap bitmap = GetLocalOrNetBitmap(url);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The picture at an http(s) address or a file path; null when it can't be had. */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        if (url == null || !url.startsWith("http")) {
            return url == null ? null : BitmapFactory.decodeFile(url);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
