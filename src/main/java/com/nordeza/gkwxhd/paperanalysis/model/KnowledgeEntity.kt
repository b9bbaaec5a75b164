/*
 * Knowledge point record whose defaults allow construction with no arguments.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class KnowledgeEntity(
    val id: Int =  0,
    val name: String = "",
    val subject: Int =  0
)
