/*
 * Serializable, mutable record of a URL and base64 image text, with width and height defaulting to
 * zero.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

data class AddPaperData (
        var url : String ,
        var img_base64 : String ,
        var width : Int = 0,
        var height : Int = 0
): Serializable
