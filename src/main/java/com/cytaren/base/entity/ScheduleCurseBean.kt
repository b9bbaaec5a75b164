/*
 * Wraps a nullable list of ScheduleSubject entries, so null and empty are distinct.
 */
package com.cytaren.base.entity

data class ScheduleCurseBean(var list : List<ScheduleSubject>?)
