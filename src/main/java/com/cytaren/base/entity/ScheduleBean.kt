/*
 * Pairs a nullable nested list of course strings with a nullable ScheduleConfig.
 */
package com.cytaren.base.entity

data class ScheduleBean(var courses: List<List<String>>?, var table: ScheduleConfig?)
