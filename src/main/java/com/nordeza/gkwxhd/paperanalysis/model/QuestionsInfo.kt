/*
 * Holds one question's index, optional position and cr lists, and a mutable mode.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class QuestionsInfo(
	val index : Int = 0,
	val position: List<Position>? = null,
	val cr: List<CrItem>? = null,
	var mode: Int = 0,
)
