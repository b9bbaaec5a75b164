package com.cytaren.base.entity

/**
 * Every field but offset_point is nullable, so readers must handle a missing body, type or autoHide.
 */
data class ActionBean(val actionBody: ActionBody?, val actionType: Int?, val autoHide: Int?, val offset_point: Int = 0)
