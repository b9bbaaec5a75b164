/*
 * Integer codes 0 to 4 that tell apart URL, HTML, asset, file-path and plain-text content.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

object ChromeConst {
    const val CONTENT_TYPE_URL = 0
    const val CONTENT_TYPE_HTML = 1
    const val CONTENT_TYPE_ASSETS = 2
    const val CONTENT_TYPE_FILE_PATH = 3
    const val CONTENT_TYPE_PLAIN_TEXT = 4
}
