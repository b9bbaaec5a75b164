/*
 * Wraps one ComponentResult as data and is Serializable, matching ComponentResult's own
 * Serializable marker.
 */
package com.nordeza.gkwxhd.recite.components.bean

import java.io.Serializable

data class ComponentDetailInfo(
    var data: ComponentResult? = null
) : Serializable
