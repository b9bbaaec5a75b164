package com.nordeza.common.support

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object UriHelper {

    /**
     * A content:// Uri for a file of the app, served by its FileProvider, that other apps
     * (camera, crop) can read and write.
     */
    @JvmStatic
    fun fileToUri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
}
