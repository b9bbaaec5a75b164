package com.nordeza.gkwxhd.trainingcamp.utils

import java.io.File

/** Reads a task description that is given as a local file path. */
object FileUtils {
    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    fun readFile(path: String?): String? = path?.let { File(it) }?.takeIf { it.isFile }?.readText()
}
