// Stand-in for the file-viewer library's FileViewer (com.hanlyjiang.library.fileviewer): shows a PDF. Its MuPDF
// viewer is not here; the document is handed to whatever app on the device views PDFs.
package com.hanlyjiang.library.fileviewer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class FileViewer {
    private FileViewer() {
    }

    public static void startMuPDFActivityByUri(Context context, Uri uri) {
        open(context, uri, "application/pdf");
    }

    /** Opens uri in a viewer app for its type; says so when the device has none. */
    public static void open(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }
}
