/*
 * Holds one nullable query result, so callers must null-check it.
 */
package com.nordeza.common.draw.bean

data class AiTeachingQueryResult(
    val my_queryCurPageInputHotSpot: MyQueryCurPageInputHotSpot?
)
