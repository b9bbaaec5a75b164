/*
 * Describes one lesson component: its audio, titles, course and lesson identifiers, and the
 * paragraph list. Every field is mutable with a default, and the class is Serializable.
 */
package com.nordeza.gkwxhd.recite.components.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads beans from the JSON key "paragraphs". Because every parameter has a default, absent
 * keys keep them, so audioDuration stays 0.0.
 */
data class ComponentResult(
    var audioDuration: Double = 0.0,
    var audioUrl: String? = null,
    @SerializedName("paragraphs")
    var beans: List<ComponentBean>? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var courseId: String? = null,
    var courseName: String? = null,
    var lessonName: String? = null,
    var lessonId: String? = null,
    var typeId: String? = null,
    var typeable: String? = null
): Serializable
