/*
 * isSuccess comes from the "success" JSON key through @SerializedName and defaults to false.
 */
package com.nordeza.bijiben.bean

import com.google.gson.annotations.SerializedName

class UpdateGroupBean {
    @SerializedName("success")
    var isSuccess = false
}
