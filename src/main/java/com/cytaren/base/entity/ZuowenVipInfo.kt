/*
 * Pairs a nullable VipInfo with nullable Int requestTime and userId.
 */
package com.cytaren.base.entity

data class ZuowenVipInfo(
    var requestTime: Int?,
    var userId: Int?,
    var vipInfo: VipInfo?
)
