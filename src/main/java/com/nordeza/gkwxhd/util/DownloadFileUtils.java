package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a downloaded file in an app that shows its kind.
 */
public class DownloadFileUtils {

    public static String getMIMEType(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name is taken as the extension;
        // "Report.PDF" gives "pdf".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "*/*";
    }

    public static void openFileByPath(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
        // viewer open the Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.nordeza.gkwxhd.fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, getMIMEType(file));
        context.startActivity(intent);
    }
}
