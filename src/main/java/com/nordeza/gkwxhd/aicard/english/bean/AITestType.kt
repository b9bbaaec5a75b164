/*
 * Shared string constants CN2EN and EN2CN, with NONE for neither.
 */
package com.nordeza.gkwxhd.aicard.english.bean

object AITestType {
    const val CN2EN = "cn2en"
    const val EN2CN = "en2cn"
    const val NONE = ""
}
