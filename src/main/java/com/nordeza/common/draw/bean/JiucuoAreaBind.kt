package com.nordeza.common.draw.bean

/**
 * Reply of my_getJiuCuoAreaBindInfoV2: the knowledge points bound to the page's areas.
 */
data class JiucuoAreaBind(
    val my_getJiuCuoAreaBindInfoV2: List<MyGetJiuCuoAreaBindInfo>
)
