package com.nordeza.gkwxhd.plb.globalFloat.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a medal's cover picture for its animation.
 */
public class BitmapUtil {

    /** The picture at url, or null when it can't be fetched; call off the main thread. */
    public Bitmap returnBitMap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
