package com.example.camera360.doc;

import android.content.Context;

/** Where the document engine's files live. */
public class Config {

    /** The document engine's licence file, beside the other licences. */
    public static String licenseDocDir(Context context) {
        return context.getExternalFilesDir("license").getAbsolutePath() + "/AW_Doc_License.data";
    }
}
