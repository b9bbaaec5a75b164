/*
 * Nullable VIP details: two counts, a next-month string, a VIP flag and VisitableCard entries.
 */
package com.cytaren.base.entity

data class VipInfo(
    var allNum: Int?,
    var allRemain: Int?,
    var firstNextMonth: String?,
    var hasVip: Boolean?,
    var visitableCards: List<VisitableCard>?
)
