/*
 * Carries one flag, isSuccess, which Gson fills from the JSON "success" key and which is false by
 * default.
 */
package com.nordeza.bijiben.bean

import com.google.gson.annotations.SerializedName

class UpdateBean {
    @SerializedName("success")
    var isSuccess = false
}
