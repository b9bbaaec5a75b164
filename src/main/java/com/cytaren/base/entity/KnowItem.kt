/*
 * Mutable data holder describing one knowledge item and its reference fields.
 */
package com.cytaren.base.entity

/**
 * All fields default, and referenceKey and jyThird start with fixed non-empty values.
 */
data class KnowItem(
    var id: String = "",
    var name: String = "",
    var knowledgeType: String = "",
    var referenceGrade: String = "",
    var referenceKey: String = "jingyouwang",
    var referenceStage: String = "",
    var referenceSubject: String = "",
    var jyThird: String = "1",
) {
}
