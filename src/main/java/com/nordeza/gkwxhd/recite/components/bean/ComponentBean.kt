/*
 * Holds one timed paragraph of text with its title and author; being Serializable, it can be
 * passed whole.
 */
package com.nordeza.gkwxhd.recite.components.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills content from the JSON key text.
 */
data class ComponentBean(
    /**
     * 时长
     */
    var duration: Double = 0.toDouble(),
    /**
     * 段落编号
     */
    var no: Int? = null,
    /**
     * 开始时间
     */
    var startTime: Double = 0.toDouble(),
    /**
     * 文本
     */
    @SerializedName("text")
    var content: String? = null,
    /**
     * 标题
     */
    var title: String? = null,
    var author: String? = null
) : Serializable {}
