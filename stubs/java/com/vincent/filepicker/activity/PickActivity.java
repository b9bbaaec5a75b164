// Stand-in for MultiType-FilePicker's picker screens (com.vincent.filepicker.activity): opens the system document
// picker for the MIME types asked for, copies up to "MaxNumber" picked files into the app's cache (so each has a
// path) and returns them as an ArrayList<BaseFile> under the result key of the subclass.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

abstract class PickActivity extends Activity {
    private static final int REQUEST_PICK = 0x101;

    abstract String[] mimeTypes();

    abstract String resultKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] types = mimeTypes();
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("MaxNumber", 1) > 1);
        if (types.length > 1) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The system picker sets no count limit, so picks past MaxNumber are dropped here, while
        // the library's own list stops selection at that count.
        int max = Math.max(1, getIntent().getIntExtra("MaxNumber", 1));
        ArrayList<BaseFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (files.size() >= max) {
                break;
            }
            try {
                files.add(copy(uri));
            } catch (IOException | RuntimeException e) {
                // An unreadable document is left out.
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey(), files));
        finish();
    }

    private BaseFile copy(Uri uri) throws IOException {
        String name = null;
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null,
                null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        File dir = new File(getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Unlike the library, which returns the picked files' own paths, each result here is a new
        // copy in the cache, named by time and display name.
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        BaseFile file = new BaseFile();
        file.setName(name);
        file.setPath(target.getPath());
        file.setSize(target.length());
        return file;
    }
}
