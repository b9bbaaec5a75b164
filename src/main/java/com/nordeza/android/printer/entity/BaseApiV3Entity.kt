/*
 * Generic reply envelope for the newer endpoints, holding a status, message and typed data plus
 * extra server metadata; every field is nullable, so keys the server leaves out stay null.
 */
package com.nordeza.android.printer.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseApiV3Entity<T> : Serializable {
    var status: Int? = null
    var msg: String? = null
    var data: T? = null
    var serverTime: Int? = null
    /**
     * These JSON keys begin with an underscore, so SerializedName maps them onto plain Kotlin
     * names.
     */
    @SerializedName("_pointData")
    var pointData: Any? = null
    @SerializedName("_adDic")
    var adDic: List<Any>? = null
    @SerializedName("_env")
    var env: String? = null
    var isEncryption: Int? = null
    var hintInfo: Any? = null
}
