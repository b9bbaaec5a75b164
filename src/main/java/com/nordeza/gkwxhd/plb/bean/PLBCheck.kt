/*
 * Holds a check response: optional debug value, show flag and result list, all nullable.
 */
package com.nordeza.gkwxhd.plb.bean

data class PLBCheck(
        val debug: Debug?,
        val isShow: Boolean?,
        val result: List<PLBCheckResult>?
)
