/*
 * Holds a hint's optional title, message, image and link, with showduration defaulting to 3.
 */
package com.nordeza.common.liteapp.bean

data class HintMessageBean(
    var title: String? = null,
    var message: String? = null, var image: String? = null,
    var link: String? = null,
    var showduration:Int = 3)
