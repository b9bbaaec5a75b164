/*
 * Turns several sources into pictures: a Base64 string becomes a Drawable, a drawable name becomes
 * its resource id, and a path or a picked Uri becomes a bitmap or a file path. The compress method
 * lowers the JPEG quality until the picture fits a size limit in kilobytes, then writes it to the
 * app's cache folder. Every source but the Base64 string is resolved through the application
 * context.
 */
package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.nordeza.gkwxhd.WeApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Pictures: from Base64 (image codes), from a drawable's name, from a file or a picked Uri, and compressed into a file. */
public class ImageUtils {

    public static Drawable base64ToBitmap(String base64) {
        // Everything up to the first comma is dropped, so a data-URL string such as
        // "data:image/png;base64,..." decodes the same as its bare Base64 payload.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Bytes that are not a picture decode to null, which gives a drawable with no bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return new BitmapDrawable(WeApplication.getContext().getResources(), bitmap);
    }

    /** The drawable of that name, or 0. */
    public static int getResourcem(String name) {
        Context context = WeApplication.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Writes the bitmap as JPEG of at most maxKb kilobytes into the cache and gives its path. */
    public static String bitmapToFileWhithCompress(Context context, Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The quality steps down by 10 from 100 and stops at 10, while the whole-kilobyte size
        // (rounded down) is over maxKb. With maxKb 200, sizes of 350, 250 and 180 KB stop at
        // quality 80. Output still too big at 10 is written anyway.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // A millisecond timestamp names the file; a write that fails returns null, not a path.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; other Uris are looked up in the media DATA column,
        // which gives null when no row comes back or the query throws.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
