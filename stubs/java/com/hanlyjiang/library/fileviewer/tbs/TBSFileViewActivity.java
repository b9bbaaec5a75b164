// Stand-in for the file-viewer library's TBSFileViewActivity (com.hanlyjiang.library.fileviewer.tbs): shows an
// office document. Its X5 reader is not here; the file is handed to a viewer app for its type.
package com.hanlyjiang.library.fileviewer.tbs;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.hanlyjiang.library.fileviewer.FileViewer;

import java.io.File;

public final class TBSFileViewActivity {
    private TBSFileViewActivity() {
    }

    public static void viewFile(Context context, String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        FileViewer.open(context, Uri.fromFile(new File(path)), type != null ? type : "*/*");
    }
}
