package com.allenex.cv.tools;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Model files live in the app's assets; native engines need a path, so each is copied once into
 * the app's files folder and that path is given.
 */
public class ModelTool {

    public static String getFilePath(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            try (InputStream in = context.getAssets().open(name); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file.getAbsolutePath();
    }
}
