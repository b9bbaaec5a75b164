/*
 * Wraps a single ScheduleSubject in a non-null data property.
 */
package com.cytaren.base.entity

data class ScheduleCurseAdd(var data : ScheduleSubject)
