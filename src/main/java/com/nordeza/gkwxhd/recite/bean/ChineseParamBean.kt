/*
 * Filter options returned by getAllFilterParams; each list, and each entry in it, may be null.
 */
package com.nordeza.gkwxhd.recite.bean

data class ChineseParamBean(
    var authorList: List<PoetryAuthorBeans?>? = null,
    var dynastyList: List<String?>? = null,
    var gradeList: List<String?>? = null
)
