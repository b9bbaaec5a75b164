/*
 * Mutable holder for a knowledge point whose four string fields all default to empty.
 */
package com.cytaren.base.entity

data class KnowledgePoint(
    var id: String = "",
    var name: String = "",
    var referenceKey: String = "",
    var jyThird: String = ""
)
