/*
 * Upload outcome as a nullable flag, so null stays distinct from false.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class UploadResultBean(
    var success: Boolean? = null
)
