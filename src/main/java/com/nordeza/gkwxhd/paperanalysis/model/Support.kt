/*
 * Holds an id and name with its Subject list; equality includes the list.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class Support(
	val id: Int,
	val name: String,
	val subjects: List<Subject>
) {
}
