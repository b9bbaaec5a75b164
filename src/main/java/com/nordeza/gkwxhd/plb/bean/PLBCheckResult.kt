/*
 * One check result: nullable content, header and image text plus a required integer percent.
 */
package com.nordeza.gkwxhd.plb.bean

data class PLBCheckResult(
        val content: String?,
        val header: String?,
        val img: String?,
        val percent: Int
)
