/*
 * Pairs a required integer provider id with two nullable point objects, both defaulting to null.
 */
package com.cytaren.base.entity

data class KnowledgeJyAft(
    var providerId: Int,
    var point_jy: ItemJy? = null,
    var point_third: ItemAft? = null
)
