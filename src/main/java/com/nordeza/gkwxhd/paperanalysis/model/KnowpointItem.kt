/*
 * Serializable knowledge point carrying attempt and correct counts, mastery, URL strings and an
 * optional parent node.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

data class KnowpointItem(
    val correctCount: Int,
    val doCount: Int,
    val id: Int,
    val kid: String,
    val mastery: String,
    val name: String,
    val orgid: String,
    val parentNode:GkKnowPoint?,
    val selfexerciseurl: String,
    val videourl: String
):Serializable
