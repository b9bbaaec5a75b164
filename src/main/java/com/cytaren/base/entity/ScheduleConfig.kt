/*
 * Schedule table settings: morning and afternoon course counts, weekend availability, owner and
 * lock fields; every property is nullable.
 */
package com.cytaren.base.entity

data class ScheduleConfig(var afternoonCourseCount: Int?, var created_at: String?, var id: Int?,
                          var morningCourseCount: Int?, var name: String?, var saturdayAvailable: Boolean?,
                          var sundayAvailable: Boolean?, var user_id: Int?,var screenLock :String?,var userLockScreen :String?)
