/*
 * Hands the file at the given path to the Android print framework byte for byte. The framework
 * calls onStart, then onLayout to obtain document info, then onWrite to pull the content, and
 * onFinish when the job ends. onLayout only checks that the file exists. onWrite copies the whole
 * file to the destination descriptor and reports every page as written, whatever page ranges were
 * requested.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyPrintPdfAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final String mFilePath;

    public MyPrintPdfAdapter(Context context, String filePath) {
        this.context = context;
        mFilePath = filePath;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout is reported as cancelled and stops before touching the file.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        File file = new File(mFilePath);
        //是否存在
        if (!file.exists()) {
            callback.onLayoutFailed("文档页数为0");
        } else {
            // Describes a document named "name" of content type document with no page count.
            // Passing true says the layout changed, which prompts the framework to request a
            // write.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("name").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        if (cancellationSignal.isCanceled()) {
            callback.onWriteCancelled();
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        // Copies in 1024-byte chunks until read returns -1 at end of file. Any exception during
        // open, read or write, such as a missing file, is reported as a write failure with the
        // exception message.
        try {
            in = new FileInputStream(mFilePath);
            out = new FileOutputStream(destination.getFileDescriptor());
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // Reports ALL_PAGES because the whole file is copied, even if pages asked for a
            // subset.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onWriteFailed(ex.getMessage());
        } finally {

            // Each stream is closed in its own try, output first, so an IOException while closing
            // one still lets the other close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
