/*
 * Mutable aggregate of nine fields, all nullable; bannerLocationId and gradeId are Double, and
 * carousel and navigatorLists hold untyped nullable elements.
 */
package com.nordeza.common.entity

data class SystemConfig(
    var bannerLocationId: Double?,
    var carousel: List<Any?>?,
    var gradeId: Double?,
    var grades: List<Grade>?,
    var helpInfo: HelpInfo?,
    var navigatorLists: List<Any?>?,
    var partner: Any?,
    var systemConfig: SystemConfigX?,
    var userInfo: SystenUserInfo?
)
