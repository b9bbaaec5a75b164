/*
 * Gson reads the JSON "success" key into isSuccess, which stays false if the key is absent.
 */
package com.nordeza.bijiben.bean

import com.google.gson.annotations.SerializedName

class RemoveGroupBean {
    @SerializedName("success")
    var isSuccess = false
}
