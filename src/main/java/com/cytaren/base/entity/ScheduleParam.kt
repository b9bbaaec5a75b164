/*
 * Nullable schedule settings: course counts per half-day, weekend availability and screen-lock
 * strings.
 */
package com.cytaren.base.entity

data class ScheduleParam(
    var afternoonCourseCount: Int?,
    var morningCourseCount: Int?,
    var name: String?,
    var saturdayAvailable: Boolean?,
    var sundayAvailable: Boolean?,
    var screenLock: String?,
    var userLockScreen: String?
)
