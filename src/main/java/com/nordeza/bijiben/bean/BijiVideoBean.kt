/*
 * Wraps a nullable list of PenSettingBean under the my_getCurPageVideos field.
 */
package com.nordeza.bijiben.bean

import com.nordeza.common.bbb.bean.PenSettingBean

data class BijiVideoBean(
    val my_getCurPageVideos: List<PenSettingBean>?
)
