/*
 * Wraps one nullable MyGetJiuCuoAreaBindInfo under the my_bindAIFuXiV2 field.
 */
package com.nordeza.bijiben.bean

import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo

data class BindAiFuxi(
    val my_bindAIFuXiV2: MyGetJiuCuoAreaBindInfo?
)
