/*
 * Maps between files and MediaStore content Uris. getUri finds a file's row by its path or inserts
 * one, and getFileRealPath reads the path back from a Uri's DATA column.
 */
package com.cytaren.base.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns files into content Uris the system can share, and content Uris back into file paths.
 */
public class UriUtils {

    /**
     * The media-store Uri of the file, adding it to the store when it is not there yet.
     */
    public static Uri getUri(Context context, String mimeType, File file) {
        // A MIME type starting with video picks the video table; anything else, null included,
        // goes to images.
        Uri collection = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID};
        // Looks the file up by absolute path; a hit returns that row's Uri with its id appended,
        // and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(collection, projection,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        }
        // With no row yet, a new one is inserted with path, file name and MIME type; insert can
        // return null.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        return context.getContentResolver().insert(collection, values);
    }

    public static String getFileRealPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A Uri without a scheme, or a file Uri, already holds the path. For other Uris, a missing
        // DATA column, no row or any query error gives null.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
