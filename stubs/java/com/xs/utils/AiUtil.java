// Stand-in for the SingSound speech-scoring SDK's AiUtil (com.xs.utils): the folder the SDK keeps files in.
package com.xs.utils;

import android.content.Context;

import java.io.File;

public final class AiUtil {
    private AiUtil() {
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
