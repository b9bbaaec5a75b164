package com.nordeza.android.printer.entity

import java.io.Serializable

/**
 * Envelope of the upload-token reply: code 2 is success, with the token in data.
 */
open class BaseQiniuEntity<T> : Serializable {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
}
