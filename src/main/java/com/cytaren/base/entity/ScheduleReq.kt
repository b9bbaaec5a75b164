/*
 * Wraps one non-null ScheduleParam as the request's single param field.
 */
package com.cytaren.base.entity

data class ScheduleReq(
    var param: ScheduleParam
)
