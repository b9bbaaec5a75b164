package com.nordeza.common.support

import com.blankj.utilcode.util.FileUtils
import com.nordeza.common.base.BaseApp
import java.io.File

/**
 * Folders of the app's downloads (under its external files dir, or its files dir without one).
 */
object SDCardUtils {

    private fun dir(name: String): String {
        val root = BaseApp.application.getExternalFilesDir(null) ?: BaseApp.application.filesDir
        val dir = File(root, name)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    @JvmStatic
    fun getApkPath(): String = dir("apk")

    @JvmStatic
    fun getAudioPath(): String = dir("audio")

    /**
     * Lower-case hex MD5 of the file's bytes.
     */
    @JvmStatic
    fun getMd5FromFile(file: File): String = FileUtils.getFileMD5ToString(file).lowercase()
}
