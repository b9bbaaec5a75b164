/*
 * Generic reply envelope for the older endpoints, carrying a typed result, an optional ErrorEntity
 * and server timing values.
 */
package com.nordeza.android.printer.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseEntity<T> : Serializable {
    /**
     * The JSON keys for the timing fields begin with two underscores.
     */
    @SerializedName("__timestamp")
    var timestamp: Long? = null
    @SerializedName("__runtime")
    var runtime: Int? = null
    @SerializedName("result")
    var result: T? = null
    @SerializedName("err")
    var err: ErrorEntity? = null
}
