/*
 * Models a delete response as a single success flag.
 */
package com.nordeza.bijiben.bean

import com.google.gson.annotations.SerializedName

/**
 * isSuccess keeps false unless the response sets it.
 */
class DeleteBean {
    //对应服务响应json中的success字段，通过注解 SerializedName 映射
    @SerializedName("success")
    var isSuccess = false
}
