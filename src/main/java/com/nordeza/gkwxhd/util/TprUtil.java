package com.nordeza.gkwxhd.util;

import android.graphics.Bitmap;
import android.content.Context;
import android.net.Uri;

import com.jess.arms.utils.DeviceUtils;

/**
 * Paths of the files the app keeps, and the query strings and signatures of the reading requests.
 */
public class TprUtil {

    /** The picture drawn again at the given size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The query of a GKDianduTuring request for a book: "bookSign=...". */
    public static String toTuring(Context context, String bookSign) {
        return "bookSign=" + Uri.encode(bookSign);
    }

    /** The query for one page of a book: "bookSign=...&pageNo=...". */
    public static String toTuring(Context context, String bookSign, String pageNo) {
        return toTuring(context, bookSign, "pageNo", pageNo);
    }

    /** The query for a book and one more parameter, e.g. "bookSign=...&sentId=...". */
    public static String toTuring(Context context, String bookSign, String key, String value) {
        return toTuring(context, bookSign) + "&" + key + "=" + Uri.encode(value);
    }

    /** The signature of a request parameter: MD5 of the value followed by the salt, 32 lower-case hex digits. */
    public static String paramMd5(String value, String salt) {
        return AESUtils.md5(value + salt);
    }

    /** The folder, created when missing, ending with "/". */
    public static String getDir_html(String dir) {
        return DeviceUtils.getDir_html(dir);
    }
}
