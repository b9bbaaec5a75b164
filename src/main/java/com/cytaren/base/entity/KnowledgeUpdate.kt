/*
 * Groups a mutable list of knowledge points with a search id; neither field has a default.
 */
package com.cytaren.base.entity

data class KnowledgeUpdate(
    var knowledges: MutableList<KnowledgePoint>,
    var searchID: String
)
