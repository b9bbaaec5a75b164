/*
 * Wraps script text so any error it throws is caught and dropped.
 */
package com.nordeza.common.web

object StringWebUtils {


    @JvmStatic
    fun wrapJs(js: String): String = "try{$js}catch(e){}"


}
